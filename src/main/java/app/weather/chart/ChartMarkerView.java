/*
 * Marker popup for a line chart that shows the highlighted entry's rounded value with a suffix, an
 * optional label line, and a time label picked from the shared ChartData. The constructor can
 * build extra labels from the rounded values of `dataEntries`. Each time the chart highlights an
 * entry, refreshContent fills the text view from the entry's x index. draw and getOffset keep the
 * popup centered on the touched x and pinned to the top of the chart.
 */
package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import app.settings.ChartData;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ViewConstructor"})
public class ChartMarkerView extends MarkerView {
    public final ChartData chartData;
    public final TextView contentView;
    // Source of extra label lines; only read in the constructor.
    public final List<Entry> dataEntries;
    public final List<Entry> entries;
    // Added to the entry's x index to select the time label.
    public final int indexOffset;
    public List<String> labels;
    public final String suffix;

    @Override
    public MPPointF getOffset() {
        // Centers the popup horizontally on the point and lifts it by its full height.
        return new MPPointF(-(getWidth() / 2.0f), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Passing y = 0 keeps the popup at the top of the chart whatever the value's height.
        super.draw(canvas, posX, 0);
        getOffsetForDrawingAtPoint(posX, 0);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The value index is rounded, but the label and time indices truncate `entry.getX()`. At x =
        // 2.6 the value comes from index 3 and the label from index 2.
        StringBuilder text = new StringBuilder().append(Math.round(this.entries.get(Math.round(entry.getX())).getY())).append(this.suffix).append("\n");
        if (this.labels != null && this.labels.size() > 0) {
            text = text.append(this.labels.get((int) entry.getX())).append("\n");
        }
        // Time labels wrap around once the offset index passes the end of the list
        this.contentView.setText(entry.getX() + this.indexOffset >= this.chartData.timeLabels.size() ? text.append(this.chartData.timeLabels.get((int) entry.getX() + this.indexOffset - this.chartData.timeLabels.size())).toString() : text.append(this.chartData.timeLabels.get((int) entry.getX() + this.indexOffset)).toString());
        super.refreshContent(entry, highlight);
    }

    public ChartMarkerView(Context context, int layoutResource, int indexOffset, List<Entry> entries, List<Entry> dataEntries, List<String> labels, String suffix, ChartData chartData) {
        super(context, layoutResource);
        this.entries = entries;
        this.dataEntries = dataEntries;
        this.labels = labels;
        this.suffix = suffix;
        this.indexOffset = indexOffset;
        this.chartData = chartData;
        // New labels are appended to the caller's list when one is given, so refreshContent
        // indexes the combined list. Example: y = 12.6 with suffix "%" adds "13%".
        if (dataEntries != null && dataEntries.size() > 0) {
            if (this.labels == null) {
                this.labels = new ArrayList<>();
            }
            for (int i = 0; i < this.dataEntries.size(); i++) {
                this.labels.add(Math.round(this.dataEntries.get(i).getY()) + this.suffix);
            }
        }
        // The layout passed in must contain a view with id tvContent.
        this.contentView = findViewById(R.id.tvContent);
    }
}
