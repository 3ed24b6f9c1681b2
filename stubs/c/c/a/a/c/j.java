// Stand-in for the chart library's YAxis: its range (g = minimum, kept in B; f = maximum) and label position J.
package c.c.a.a.c;

import com.github.mikephil.charting.components.AxisBase;

public class j extends AxisBase {

    // where the axis labels sit
    public enum b_2 {
        OUTSIDE_CHART
    }

    public float B;
    public float axisMaximum;
    public b_2 J = b_2.OUTSIDE_CHART;

    public void f(float max) {
        axisMaximum = max;
    }

    public void g(float min) {
        B = min;
    }
}
