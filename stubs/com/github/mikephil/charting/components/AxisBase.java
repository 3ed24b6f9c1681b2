// Stand-in for the chart library's AxisBase: two drawing switches (r, s), the label formatter (f) and the label count.
package com.github.mikephil.charting.components;

import c.c.a.a.e.e_2;

public abstract class AxisBase extends ComponentBase {
    public boolean r = true;
    public boolean s = true;
    public e_2 f;
    public int labelCount = 6;
    public boolean forceLabels;

    public void h(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
