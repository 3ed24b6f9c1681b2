package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import app.weather.model.HourlyForecast;
import app.settings2.AppPreferences;

import c.c.a.a.c.h;
import c.c.a.a.d.f_2;
import c.c.a.a.f.b_2;
import c.c.a.a.j.c_2;

import com.lorvovex.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Marker showing the value, an optional label and the hour of the entry in the forecast's time
 * zone.
 */
@SuppressLint({"ViewConstructor"})
public class RadarMarkerView extends h {
    public final TextView contentView;
    public Context context;
    public String suffix;
    public List<f_2> entries;
    public List<String> labels;
    public HourlyForecast forecast;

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
        StringBuilder text = new StringBuilder().append(Math.round(this.entries.get(Math.round(entry.b())).a())).append(this.suffix).append("\n");
        if (this.labels != null && this.labels.size() > 0) {
            text = text.append(this.labels.get((int) entry.b())).append("\n");
        }
        // `forecast.time` must be all digits and at least two characters, or this throws. Example:
        // "1600000000" gives 16000000. Entry 2 adds 72, and appending "00" gives 1600007200, which
        // is 7200 seconds, two hours later.
        String substring = this.forecast.time.substring(0, this.forecast.time.length() - 2);
        // Timestamp of the entry's hour: start time without its last two digits, plus 36 per entry, then "00" appended
        String str = ((int) entry.b()) * 36 + Integer.parseInt(substring) + "00";
        AppPreferences settings = AppPreferences.getInstance(this.context);
        app.theme.util.ViewUtils.createLocalizedResources(this.context);
        String timezone = this.forecast.timeZone;
        Date date = new Date(Long.parseLong(str) * 1000L);
        SimpleDateFormat format;
        // The "twelve_hour" setting shows e.g. "3 PM"; any other value shows "15:00". Both use the
        // language setting's locale.
        if ("twelve_hour".equals(settings.getTimeFormat())) {
            format = new SimpleDateFormat("h a", new Locale(settings.getLanguage2()));
        } else {
            format = new SimpleDateFormat("H:00", new Locale(settings.getLanguage2()));
        }
        // The hour is formatted in the forecast's own time zone, not the device's.
        format.setTimeZone(TimeZone.getTimeZone(timezone));
        this.contentView.setText(text.append(format.format(date)).toString());
        super.a(entry, highlight);
    }

    public RadarMarkerView(Context context, int layoutResource, List<f_2> entries, List<String> labels, String suffix, HourlyForecast hourlyForecast) {
        super(context, layoutResource);
        this.context = context;
        this.entries = entries;
        this.labels = labels;
        this.suffix = suffix;
        this.forecast = hourlyForecast;
        this.contentView = (TextView) findViewById(R.id.tvContent);
    }
}
