// Stand-in for the chart library's IndexAxisValueFormatter: one axis label per x index.
package c.c.a.a.e;

public class e_2 {
    public final String[] values;

    public e_2(String[] values) {
        this.values = values;
    }

    // the label at the nearest index, empty outside the labels
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (values == null || index < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }
}
