// Stand-in for the chart library's XAxis: the settings it is given (position F), kept for reading back.
package c.c.a.a.c;

import com.github.mikephil.charting.components.AxisBase;

public class i extends AxisBase {

    // where the axis labels sit
    public enum a_2 {
        TOP,
        BOTTOM
    }

    public a_2 F = a_2.TOP;
}
