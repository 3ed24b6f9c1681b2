package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import app.settings.ChartData;

import c.c.a.a.c.h;
import c.c.a.a.d.f_2;
import c.c.a.a.f.b_2;
import c.c.a.a.j.c_2;

import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart marker showing the entry's value with suffix, an optional label and a time label taken
 * from `chartData`.
 */
@SuppressLint({"ViewConstructor"})
public class ChartMarkerView extends h {
    public final ChartData chartData;
    public final TextView contentView;
    public final List<f_2> dataEntries;
    public final List<f_2> entries;
    public final int indexOffset;
    public List<String> labels;
    public final String suffix;

    @Override
    public c_2 getOffset() {
        // Centers the marker horizontally and places it fully above its anchor.
        return new c_2(-(getWidth() / 2.0f), (float) (-getHeight()));
    }

    @Override
    public void b(Canvas canvas, float f, float f2) {
        // The y passed in is ignored, so the marker always draws at the top of the chart.
        super.b(canvas, f, (float) 0);
        c(f, (float) 0);
    }

    @Override
    public void a(f_2 entry, b_2 highlight) {
        // The value index is rounded, but the label and time indices truncate `entry.b()`. At x =
        // 2.6 the value comes from index 3 and the label from index 2.
        StringBuilder text = new StringBuilder().append(Math.round(this.entries.get(Math.round(entry.b())).a())).append(this.suffix).append("\n");
        if (this.labels != null && this.labels.size() > 0) {
            text = text.append(this.labels.get((int) entry.b())).append("\n");
        }
        // Time labels wrap around once the offset index passes the end of the list
        this.contentView.setText(entry.b() + ((float) this.indexOffset) >= ((float) this.chartData.timeLabels.size()) ? text.append(this.chartData.timeLabels.get((int) entry.b() + this.indexOffset - this.chartData.timeLabels.size())).toString() : text.append(this.chartData.timeLabels.get((int) entry.b() + this.indexOffset)).toString());
        super.a(entry, highlight);
    }

    public ChartMarkerView(Context context, int layoutResource, int indexOffset, List<f_2> entries, List<f_2> dataEntries, List<String> labels, String suffix, ChartData chartData) {
        super(context, layoutResource);
        this.entries = entries;
        this.dataEntries = dataEntries;
        this.labels = labels;
        this.suffix = suffix;
        this.indexOffset = indexOffset;
        this.chartData = chartData;
        // Labels built from `dataEntries` are appended after any labels passed in. They line up
        // with entry indices only when the passed list is null or empty.
        if (dataEntries != null && dataEntries.size() > 0) {
            if (this.labels == null) {
                this.labels = new ArrayList<>();
            }
            for (int i = 0; i < this.dataEntries.size(); i++) {
                this.labels.add(Math.round(this.dataEntries.get(i).a()) + this.suffix);
            }
        }
        this.contentView = (TextView) findViewById(R.id.tvContent);
    }
}
