// Stand-in for the chart library's IndexAxisValueFormatter: one axis label per x index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    public final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }
}
