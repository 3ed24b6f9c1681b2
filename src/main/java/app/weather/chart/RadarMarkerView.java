/*
 * Marker popup for an hourly chart that shows the highlighted entry's rounded value with a suffix,
 * an optional label, and the hour of that entry. The hour is derived from the forecast's start
 * time plus one hour per x index. It is then formatted in the forecast's time zone, in 12- or
 * 24-hour style and in the language read from AppPreferences. draw and getOffset pin the popup to
 * the top of the chart, centered on the touched x.
 */
package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import app.weather.model.HourlyForecast;
import app.settings2.AppPreferences;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorvovex.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint({"ViewConstructor"})
public class RadarMarkerView extends MarkerView {
    public final TextView contentView;
    public Context context;
    public String suffix;
    public List<Entry> entries;
    public List<String> labels;
    public HourlyForecast forecast;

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
        // The value index rounds x while the label index truncates it, so at x = 2.6 they differ
        // by one.
        StringBuilder text = new StringBuilder().append(Math.round(this.entries.get(Math.round(entry.getX())).getY())).append(this.suffix).append("\n");
        if (this.labels != null && this.labels.size() > 0) {
            text = text.append(this.labels.get((int) entry.getX())).append("\n");
        }
        // `time` must be a numeric string of at least three characters, or substring or parseInt
        // throws.
        String substring = this.forecast.time.substring(0, this.forecast.time.length() - 2);
        // Timestamp of the entry's hour: start time without its last two digits, plus 36 per entry, then "00" appended
        String str = ((int) entry.getX()) * 36 + Integer.parseInt(substring) + "00";
        AppPreferences settings = AppPreferences.getInstance(this.context);
        app.theme.util.ViewUtils.createLocalizedResources(this.context);
        String timezone = this.forecast.timeZone;
        // The timestamp is read as seconds and scaled to milliseconds for Date.
        Date date = new Date(Long.parseLong(str) * 1000L);
        SimpleDateFormat format;
        if ("twelve_hour".equals(settings.getTimeFormat())) {
            // Gives text such as "3 PM"; the other branch gives "15:00", with the minutes always
            // written as the literal "00".
            format = new SimpleDateFormat("h a", new Locale(settings.getLanguage()));
        } else {
            format = new SimpleDateFormat("H:00", new Locale(settings.getLanguage()));
        }
        // TimeZone.getTimeZone falls back to GMT for an unknown id, so a bad zone shifts the hour
        // rather than failing.
        format.setTimeZone(TimeZone.getTimeZone(timezone));
        this.contentView.setText(text.append(format.format(date)).toString());
        super.refreshContent(entry, highlight);
    }

    public RadarMarkerView(Context context, int layoutResource, List<Entry> entries, List<String> labels, String suffix, HourlyForecast hourlyForecast) {
        super(context, layoutResource);
        this.context = context;
        this.entries = entries;
        this.labels = labels;
        this.suffix = suffix;
        this.forecast = hourlyForecast;
        this.contentView = findViewById(R.id.tvContent);
    }
}
