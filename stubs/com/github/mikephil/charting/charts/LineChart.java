// Stand-in for the chart library's LineChart. It draws no chart: it keeps the data, axes, marker and
// settings it is given for reading back, and a highlight shows the marker for the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.a.a.c.h;
import c.c.a.a.c.i;
import c.c.a.a.c.j;
import c.c.a.a.d.f_2;
import c.c.a.a.d.g;
import c.c.a.a.f.b_2;
import c.c.a.a.g.a.c_2;
import c.c.a.a.g.b.e_2;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public class LineChart extends View implements c_2 {
    public g data;
    public h marker;
    public b_2[] highlighted;
    public final i xAxis = new i();
    public final j axisLeft = new j();
    public final j axisRight = new j();
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public boolean touchEnabled = true;
    public boolean drawGridBackground;
    public boolean drawBorders;
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public boolean pinchZoom;
    public boolean highlightPerTapEnabled = true;
    public boolean highlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(g data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public g getData() {
        return data;
    }

    @Override
    public g getLineData() {
        return data;
    }

    // Told the data changed; the chart is redrawn.
    public void i() {
        invalidate();
    }

    public i getXAxis() {
        return xAxis;
    }

    public j getAxisLeft() {
        return axisLeft;
    }

    public j getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(h marker) {
        this.marker = marker;
    }

    public h getMarker() {
        return marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    // Highlights the entry of a data set nearest to x; an unknown data set clears the highlight.
    public void f(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.c()) {
            g(null, false);
        } else {
            g(new b_2(x, Float.NaN, dataSetIndex), false);
        }
    }

    /**
     * Highlights the entry nearest to the highlight's x and shows it in the marker; null clears the
     * highlight. No value-selected listener is ever set, so there is none to call.
     */
    public void g(b_2 highlight, boolean callListener) {
        f_2 entry = null;
        if (highlight != null && data != null) {
            e_2 dataSet = data.b(highlight.getDataSetIndex());
            if (dataSet != null) {
                for (int index = 0; index < dataSet.getEntryCount(); index++) {
                    f_2 candidate = dataSet.getEntryForIndex(index);
                    if (entry == null || Math.abs(candidate.b() - highlight.getX()) < Math.abs(entry.b() - highlight.getX())) {
                        entry = candidate;
                    }
                }
            }
        }
        if (entry == null) {
            highlighted = null;
        } else {
            highlighted = new b_2[]{new b_2(entry.b(), entry.a(), highlight.getDataSetIndex())};
            if (marker != null) {
                marker.a(entry, highlighted[0]);
            }
        }
        invalidate();
    }
}
