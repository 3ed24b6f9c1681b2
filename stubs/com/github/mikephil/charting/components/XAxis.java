// Stand-in for the chart library's XAxis: the label position it is given, kept for reading back.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    // where the axis labels sit
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    public XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
