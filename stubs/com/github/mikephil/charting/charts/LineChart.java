// Stand-in for the chart library's LineChart. It draws no chart: it keeps the data, axes, marker and
// settings it is given for reading back, and a highlight shows the marker for the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {
    public LineData data;
    public MarkerView marker;
    public Highlight[] highlighted;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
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

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    // Told the data changed; the chart is redrawn.
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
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
    public void highlightValue(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            highlightValue(null, false);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), false);
        }
    }

    /**
     * Highlights the entry nearest to the highlight's x and shows it in the marker; null clears the
     * highlight. No value-selected listener is ever set, so there is none to call.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = null;
        if (highlight != null && data != null) {
            ILineDataSet dataSet = data.getDataSetByIndex(highlight.getDataSetIndex());
            if (dataSet != null) {
                for (int index = 0; index < dataSet.getEntryCount(); index++) {
                    Entry candidate = dataSet.getEntryForIndex(index);
                    if (entry == null || Math.abs(candidate.getX() - highlight.getX()) < Math.abs(entry.getX() - highlight.getX())) {
                        entry = candidate;
                    }
                }
            }
        }
        if (entry == null) {
            highlighted = null;
        } else {
            // The nearest entry's own x and y are stored here, while the library's chart keeps the
            // highlight it was given.
            highlighted = new Highlight[]{new Highlight(entry.getX(), entry.getY(), highlight.getDataSetIndex())};
            if (marker != null) {
                // The marker is refreshed as soon as the highlight is set, while the library's
                // chart refreshes it while drawing.
                marker.refreshContent(entry, highlighted[0]);
            }
        }
        invalidate();
    }
}
