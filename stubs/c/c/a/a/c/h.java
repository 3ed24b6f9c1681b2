// Stand-in for the chart library's MarkerView: a view inflated from a layout that shows the highlighted entry.
package c.c.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import c.c.a.a.d.f_2;
import c.c.a.a.f.b_2;
import c.c.a.a.j.c_2;

import com.github.mikephil.charting.charts.LineChart;

public class h extends RelativeLayout {
    public LineChart chartView;

    public h(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        layoutToContent();
    }

    public void setChartView(LineChart chart) {
        chartView = chart;
    }

    // where the marker sits against the point it marks
    public c_2 getOffset() {
        return new c_2();
    }

    // Shows the entry; subclasses set their content first, then the view is sized to it.
    public void a(f_2 entry, b_2 highlight) {
        layoutToContent();
    }

    // The offset for drawing at a point, moved so the marker stays inside the chart.
    public c_2 c(float posX, float posY) {
        c_2 offset = getOffset();
        c_2 result = new c_2(offset.x, offset.y);
        if (posX + result.x < 0) {
            result.x = -posX;
        } else if (chartView != null && posX + result.x + getWidth() > chartView.getWidth()) {
            result.x = chartView.getWidth() - posX - getWidth();
        }
        if (posY + result.y < 0) {
            result.y = -posY;
        } else if (chartView != null && posY + result.y + getHeight() > chartView.getHeight()) {
            result.y = chartView.getHeight() - posY - getHeight();
        }
        return result;
    }

    // Draws the marker at a point of the chart's canvas.
    public void b(Canvas canvas, float posX, float posY) {
        c_2 offset = c(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void layoutToContent() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
