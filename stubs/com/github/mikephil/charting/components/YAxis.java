// Stand-in for the chart library's YAxis: its range and label position, kept for reading back.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    // where the axis labels sit
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public float axisMinimum;
    public float axisMaximum;
    public YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }
}
