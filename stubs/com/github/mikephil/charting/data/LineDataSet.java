// Stand-in for the chart library's LineDataSet: the entries, mode and drawing settings it is given,
// kept as given; the chart stand-in draws none of them.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    // how the line runs between entries
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    public final String label;
    public List<Entry> values;
    public Mode mode = Mode.LINEAR;
    // drawing switches and sizes the charts set
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public boolean drawVerticalHighlightIndicator = true;
    public boolean drawHorizontalHighlightIndicator = true;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public float highlightLineWidth;
    public int highLightColor;
    public IFillFormatter fillFormatter;
    public Drawable fillDrawable;
    public float lineWidth;
    public int color;
    public int fillColor;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    // Told the entries changed. Nothing is computed from them ahead, so nothing is redone.
    public void notifyDataSetChanged() {
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    // the highlight line's width, in dp
    public void setHighlightLineWidth(float width) {
        // The width is stored in dp, while the library's data set converts it to pixels.
        highlightLineWidth = width;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        // Null is stored as given, while the library's data set puts a default fill formatter in
        // its place.
        fillFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setLineWidth(float width) {
        // The width is stored unchanged, while the library's data set clamps it and converts it
        // from dp to pixels.
        lineWidth = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        // The fill drawable is kept, while the library's data set clears it when a fill colour is
        // set.
        fillColor = color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }
}
