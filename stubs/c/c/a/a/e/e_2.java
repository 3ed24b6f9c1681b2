// Stand-in for the chart library's IndexAxisValueFormatter: one axis label per x index.
package c.c.a.a.e;

public class e_2 {
    public final String[] values;

    public e_2(String[] values) {
        this.values = values;
    }
}
