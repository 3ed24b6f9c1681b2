/*
 * Builds the scrolling list for one forecast day. It shows three header rows (a relative date, a
 * day card with the daily figures, and the day summary), then one row per hourly forecast with
 * sunrise and sunset rows spliced in, then a data source footer. The constructor reads display
 * preferences once and calls insertSunEvents, which changes the hour list in place and records
 * where the two sun rows landed. getItemViewType uses those two indices to give each hour a top,
 * middle, bottom or standalone card shape; onCreateViewHolder turns that type into a layout and
 * holder, and onBindViewHolder fills it. Adapter positions run three ahead of indices into hours.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.AppPreferences;
import app.settings2.UnitsHelper;
import app.theme.util.ViewUtils;
import app.view.DateFormatter;
import app.view.WeatherResources;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.HourlyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Row types are: 0 relative date header, 1 day card, 2 day summary, 3 sunrise, 4 sunset, 5 footer,
 * 6 top hour card, 7 middle hour card, 8 bottom hour card, and 9 an hour card that is both top and
 * bottom of its run. hours and the two sun indices are public and mutable, and getItemViewType
 * trusts the indices to point at the sun rows. Replacing hours without rerunning the insertion
 * would therefore make the type mapping point at the wrong rows.
 */
public class HourlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Days between the shown day and today. 0 shows the today string and 1 shows the number with
     * the day_away string. Any other value, including a negative one, shows the number with the
     * days_away string.
     */
    public final int dayOffset;
    public final HourClickListener clickListener;
    public final DayClickListener dayClickListener;
    /**
     * Daily forecast for the page; it feeds the header rows and the sun rows. Its sunrise and
     * sunset must parse as integers on the same scale as each hour's time, because insertSunEvents
     * compares them directly.
     */
    public DailyForecast sunData;
    /**
     * Hour rows in display order, including the sun rows inserted by insertSunEvents. This is the
     * same list object the caller passed in, so the insertions change the caller's list too.
     */
    public List<HourlyForecast> hours;
    public final UnitsHelper unitPrefs;
    /**
     * Preferences are read again on every bind, so a changed colour mode or main temperature shows
     * up on the next rebind. theme, by contrast, is fixed at construction.
     */
    public final AppPreferences settings;
    /**
     * Turns temperatures and condition icons into background resources, a text colour scheme,
     * condition and compass icons, and wind direction names.
     */
    public final WeatherResources formatter;
    /**
     * Formats day names, times and hour labels. Its settings field also supplies the date format
     * and language for the header date.
     */
    public final DateFormatter textFormat;
    /**
     * Index in hours of the inserted sunrise row, or -1 when none was inserted. -1 never matches a
     * real row in getItemViewType: positions below 3 return earlier, -1 + 1 equals index 0, which
     * the first-hour tests already cover, and -1 - 1 matches nothing.
     */
    public int sunriseIndex = -1;
    /**
     * Index in hours of the inserted sunset row, or -1, with the same conventions as sunriseIndex.
     */
    public int sunsetIndex = -1;
    /**
     * Colour name for the timeline line drawables in the header and sun rows, either white or
     * black, chosen once here.
     */
    public final String theme;
    /**
     * Label strings are read from this Resources object, built by ViewUtils, rather than from the
     * context passed to the constructor.
     */
    public final Resources resources;
    public boolean selected = false;

    public HourlyAdapter(Context context, int dayOffset, HourClickListener clickListener,
                         DayClickListener dayClickListener, DailyForecast sunData, List<HourlyForecast> hours) {
        this.dayOffset = dayOffset;
        this.clickListener = clickListener;
        this.dayClickListener = dayClickListener;
        this.sunData = sunData;
        this.hours = hours;
        this.unitPrefs = new UnitsHelper(context);

        // The theme setting dark gives white lines and light gives black. Any other value follows
        // the system night mode: any uiMode night bits other than UI_MODE_NIGHT_NO, including
        // UI_MODE_NIGHT_UNDEFINED, count as night and give white.
        this.theme = "dark".equals(AppPreferences.getInstance(context).getTheme()) ? "white" : "light".equals(AppPreferences.getInstance(context).getTheme()) ? "black" : (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO ? "white" : "black";
        this.settings = AppPreferences.getInstance(context);
        this.formatter = new WeatherResources(context);
        this.textFormat = new DateFormatter(context);

        this.resources = ViewUtils.createLocalizedResources(context);

        // This must run after hours and sunData are set and before the RecyclerView asks for
        // counts or types, since both depend on the inserted rows and the stored indices.
        this.insertSunEvents();
    }

    // Inserts sunrise and sunset rows into the hour list and remembers their positions.
    public final void insertSunEvents() {
        // The sun rows reuse the hourly row model so they can sit in the same list as the hours.
        // Only time is set, copied from the daily sunrise and sunset values.
        HourlyForecast sunrise = new HourlyForecast("sunrise");
        sunrise.time = sunData.sunrise;
        HourlyForecast sunset = new HourlyForecast("sunset");
        sunset.time = sunData.sunset;

        // Times are compared as parsed ints, so both daily values and every hour's time must be
        // numeric strings; otherwise Integer.parseInt throws NumberFormatException.
        int sunrise_time = Integer.parseInt(sunrise.time);
        int sunset_time = Integer.parseInt(sunset.time);

        // Sunset is searched only once sunrise is settled, which keeps the sunrise row ahead of
        // the sunset row in the list.
        boolean sunrise_found = false, sunset_found = false;

        // hours.size() is read on every pass, so the loop also walks the rows it inserts. After an
        // insert at i, hours.get(i) in the same pass's sunset check is already the new sunrise
        // row. Example: hours 1000, 2000, 3000 with sunrise 1500 and sunset 2500. At i=1 sunrise
        // goes in at index 1; at i=3, with 3000 at or past 2500 and 2000 before it, sunset goes in
        // at index 3. The result is 1000, sunrise, 2000, sunset, 3000, with indices 1 and 3.
        for (int i = 0; i < hours.size(); i++) {
            if (!sunrise_found) {

                // If the first hour is already later than sunrise, sunrise fell before the shown
                // hours. It is marked found with no row added, so the sunset search can start in
                // this same pass.
                if (i == 0 && Integer.parseInt(hours.get(i).time) > sunrise_time) {
                    sunrise_found = true;
                    this.sunriseIndex = -1;
                } else if (Integer.parseInt(hours.get(i).time) == sunrise_time) {
                    sunrise_found = true;
                    this.sunriseIndex = i + 1;

                    hours.add(i + 1, sunrise);
                } else if (i != 0 && Integer.parseInt(hours.get(i).time) >= sunrise_time && Integer.parseInt(hours.get(i - 1).time) < sunrise_time) {
                    sunrise_found = true;
                    this.sunriseIndex = i;
                    hours.add(i, sunrise);
                }
            }
            if (sunrise_found && !sunset_found) {
                // The sunset branches mirror the sunrise ones. On the first pass, a first hour
                // later than sunset also means no sunset row.
                if (i == 0 && Integer.parseInt(hours.get(i).time) > sunset_time) {
                    sunset_found = true;
                    this.sunsetIndex = -1;
                } else if (Integer.parseInt(hours.get(i).time) == sunset_time) {
                    sunset_found = true;
                    this.sunsetIndex = i + 1;

                    hours.add(i + 1, sunset);
                } else if (i != 0 && Integer.parseInt(hours.get(i).time) >= sunset_time && Integer.parseInt(hours.get(i - 1).time) < sunset_time) {
                    sunset_found = true;
                    this.sunsetIndex = i;
                    hours.add(i, sunset);

                }
            }
        }
        // This covers lists where every hour is before sunset, and lists where sunrise was never
        // found so sunset was never searched. An empty list skips the loop entirely and leaves
        // both indices at -1.
        if (!sunset_found)
            this.sunsetIndex = -1;

    }

    // Three header rows, the hours and a data source footer.
    @Override
    public int getItemCount() {
        // Hour index r sits at adapter position r + 3, and the footer takes the last position,
        // hours.size() + 3.
        return hours.size() + 4;
    }

    /**
     * With r = position - 3, the checks run in order, so a sun row wins over any card shape and
     * the footer test comes before the shapes. An hour gets 9 when it is the first hour and a sun
     * row or the list end follows it, or when it is the last hour right after a sun row. It gets 6
     * when it starts a run (first hour or just after a sun row), 8 when it ends one (last hour or
     * just before a sun row), and 7 otherwise. Example for 1000, sunrise, 2000, sunset, 3000: the
     * types are 9, 3, 6, 4, 9, since index 2 passes the 6 test before the 8 test is tried.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 3) {
            return position;
        } else if (position - 3 == this.sunriseIndex) {
            return 3;
        } else if (position - 3 == this.sunsetIndex) {
            return 4;
        } else if (position == hours.size() + 3) {
            return 5;
        } else if (position - 3 == 0 && (this.sunsetIndex == 1 || this.sunriseIndex == 1 || this.hours.size() == 1) ||
                position - 3 == this.hours.size() - 1 && this.sunsetIndex == this.hours.size() - 2 ||
                position - 3 == this.hours.size() - 1 && this.sunriseIndex == this.hours.size() - 2) {
            return 9;
        } else if (position - 3 == 0 || position - 3 == this.sunsetIndex + 1 || position - 3 == this.sunriseIndex + 1) {
            return 6;
        } else if (position == hours.size() + 2 || position - 3 == this.sunriseIndex - 1 || position - 3 == this.sunsetIndex - 1) {
            return 8;
        } else {
            return 7;
        }
    }

    /**
     * Types 3 and 4 use the same holder class as type 0 but inflate the sun layout. Type 9 and any
     * unlisted type fall to the plain hour layout. Hour holders get clickListener and the day card
     * gets dayClickListener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new RelativeTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_relative_time, parent, false));
            case 1:
                return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_day, parent, false), this.dayClickListener);
            case 2:
                return new DaySummaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_day_forecast, parent, false));
            case 3:
            case 4:
                return new RelativeTimeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_sunrise_sunset, parent, false));
            case 5:
                return new DataSourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_source, parent, false));
            case 6:
                return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_listitem_top, parent, false), this.clickListener);
            case 7:
                return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_listitem_middle, parent, false), this.clickListener);
            case 8:
                return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_listitem_bottom, parent, false), this.clickListener);
            default:
                return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hour_listitem, parent, false), this.clickListener);
        }
    }

    /**
     * Dispatches on the holder's own view type rather than on position, so the cast in each case
     * matches what onCreateViewHolder built. The colour and icon branches set the same views on
     * both sides because recycled holders keep values from an earlier bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0: {
                RelativeTimeHolder holder = (RelativeTimeHolder) viewHolder;
                // Picks the white or black timeline segments to match theme.
                if ("white".equals(this.theme)) {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_white);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_white);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_white);
                } else {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_black);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_black);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_black);
                }
                // With dayOffset 3 the label reads 3, a space, then the days_away string. The
                // value 1 uses the day_away string instead.
                if (dayOffset == 0) {
                    holder.daysFromNow.setText(resources.getString(R.string.today));
                } else if (dayOffset == 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(dayOffset);
                    stringBuilder.append(" ");
                    stringBuilder.append(resources.getString(R.string.day_away));
                    holder.daysFromNow.setText(stringBuilder.toString());
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(dayOffset);
                    stringBuilder.append(" ");
                    stringBuilder.append(resources.getString(R.string.days_away));
                    holder.daysFromNow.setText(stringBuilder.toString());
                }
                // sunData.time is in seconds and Date takes milliseconds, so 86400 becomes
                // 86400000.
                long timestamp = Long.parseLong(sunData.time);
                Date date = new Date(timestamp * 1000L);
                SimpleDateFormat dateFormat;
                // The pattern gives the weekday name, a dash, then a date with a two-digit year.
                // The date is month first only when the date format setting is exactly month_day.
                // The locale comes from the language setting and the zone from the forecast, so
                // the weekday follows the forecast's local date.
                if ("month_day".equals(this.textFormat.settings.getDateFormat())) {
                    dateFormat = new SimpleDateFormat("EEEE - MM/dd/yy", new Locale(this.textFormat.settings.getLanguage()));
                } else {
                    dateFormat = new SimpleDateFormat("EEEE - dd/MM/yy", new Locale(this.textFormat.settings.getLanguage()));
                }
                dateFormat.setTimeZone(TimeZone.getTimeZone(sunData.timeZone));
                holder.daysFromNowDate.setText(dateFormat.format(date));

            }
            break;
            case 1: {
                DayHolder holder = (DayHolder) viewHolder;
                // The day card always starts collapsed, because its subView is hidden on every
                // bind.
                holder.subView.setVisibility(View.GONE);

                holder.dayOfWeek.setText(this.textFormat.formatDayName(sunData.timeZone, sunData.time));

                int background;
                String color;
                // With main temperature real, the large figures are the actual high and low and
                // the small ones the apparent values, labelled feels like. Any other setting swaps
                // the two and labels the small figures as real.
                if ("real".equals(settings.getMainTemperature())) {
                    holder.dayHighTemperature.setText(sunData.temperatureHigh);
                    holder.dayLowTemperature.setText(sunData.temperatureLow);
                    // In temperature colour mode the background follows the high of whichever
                    // temperature is the main one; otherwise it follows the condition icon.
                    if ("temperature".equals(settings.getColorMode())) {
                        background = this.formatter.getBackgroundDrawable(this.formatter.parseTemperature(sunData.temperatureHigh));
                    } else {
                        background = this.formatter.getBackgroundColor(sunData.icon);
                    }
                    holder.cardBackground.setBackgroundResource(background);

                    // color is the text and icon scheme for that background. Only the value white
                    // switches to white text and white icon variants below; every other value
                    // gives black.
                    color = this.formatter.getBackgroundTheme(background);

                    holder.dayApparentHigh.setText(sunData.apparentTemperatureHigh);
                    holder.dayApparentLow.setText(sunData.apparentTemperatureLow);
                    holder.tempMetricHigh.setText(resources.getString(R.string.feels_like_high));
                    holder.tempMetricLow.setText(resources.getString(R.string.feels_like_low));

                } else {
                    holder.dayHighTemperature.setText(sunData.apparentTemperatureHigh);
                    holder.dayLowTemperature.setText(sunData.apparentTemperatureLow);


                    if ("temperature".equals(settings.getColorMode())) {
                        background = this.formatter.getBackgroundDrawable(this.formatter.parseTemperature(sunData.apparentTemperatureHigh));
                    } else {
                        background = this.formatter.getBackgroundColor(sunData.icon);
                    }
                    holder.cardBackground.setBackgroundResource(background);

                    color = this.formatter.getBackgroundTheme(background);

                    holder.dayApparentHigh.setText(sunData.temperatureHigh);
                    holder.dayApparentLow.setText(sunData.temperatureLow);
                    holder.tempMetricHigh.setText(resources.getString(R.string.real_high));
                    holder.tempMetricLow.setText(resources.getString(R.string.real_low));
                }

                // Sunrise and sunset are formatted in the forecast's zone from the same raw values
                // that insertSunEvents parses.
                holder.daySunset.setText(this.textFormat.formatTime(sunData.timeZone, sunData.sunset));
                holder.daySunrise.setText(this.textFormat.formatTime(sunData.timeZone, sunData.sunrise));

                holder.dayPrecipitation.setText(sunData.precipitation);
                holder.dayHumidity.setText(sunData.humidity);
                holder.dayDewpoint.setText(sunData.dewpoint);
                // Unit strings from UnitsHelper are uppercased and appended directly after the
                // value, with no space between.
                holder.dayWind.setText(sunData.wind + unitPrefs.getSpeedUnit().toUpperCase());
                holder.windDirection.setText(this.formatter.getWindDirectionName(sunData.windBearing));
                holder.dayPressure.setText(sunData.pressure + unitPrefs.getPressureUnit().toUpperCase());
                holder.dayVisibility.setText(sunData.visibility + unitPrefs.getDistanceUnit().toUpperCase());
                // Compass and condition icons are looked up with color so they contrast with the
                // card background.
                holder.windIcon.setImageResource(this.formatter.getCompassIcon(sunData.windBearing, color));
                holder.weatherIcon.setImageResource(this.formatter.getConditionIcon(sunData.icon, color));
                holder.dayCloudCover.setText(sunData.cloudCover);
                holder.dayUvIndex.setText(sunData.uvIndex);
                holder.dewpointLabel.setText(resources.getString(R.string.dewpoint));
                holder.humidityLabel.setText(resources.getString(R.string.humidity));
                holder.visibilityLabel.setText(resources.getString(R.string.visibility));
                holder.pressureLabel.setText(resources.getString(R.string.pressure));
                holder.cloudCoverLabel.setText(resources.getString(R.string.cloud_cover));
                holder.uvLabel.setText(resources.getString(R.string.uv_index));
                holder.sunriseLabel.setText(resources.getString(R.string.sunrise));
                holder.sunsetLabel.setText(resources.getString(R.string.sunset));

                // An accumulation equal to the exact string 0 shows the generic precipitation
                // label instead of an amount. Any other string, such as 0.0, is shown with its
                // unit.
                if (!"0".equals(sunData.precipitationAccumulation)) {
                    holder.precipitationAmount.setText(sunData.precipitationAccumulation + unitPrefs.getPrecipitationUnit().toUpperCase());
                } else {
                    holder.precipitationAmount.setText(resources.getString(R.string.precipitation));
                }

                // These are fixed ARGB colours: 0xffffffff is opaque white and 0xff000000 is
                // opaque black.
                if ("white".equals(color)) {
                    holder.dayOfWeek.setTextColor(0xffffffff);
                    holder.dayLowTemperature.setTextColor(0xffffffff);
                    holder.dayHighTemperature.setTextColor(0xffffffff);

                    holder.precipIcon.setImageResource(R.drawable.ic_dripicons_umbrella_drizzle_white);
                    holder.dayApparentLowIcon.setImageResource(R.drawable.ic_dripicons_thermometer_25_white);
                    holder.dayApparentHighIcon.setImageResource(R.drawable.ic_dripicons_thermometer_100_white);
                    holder.dewpointIcon.setImageResource(R.drawable.ic_dripicons_raindrop_white);
                    holder.humidityIcon.setImageResource(R.drawable.ic_dripicons_raindrops_white);
                    holder.visibilityIcon.setImageResource(R.drawable.ic_dripicons_cloud_fog_white);
                    holder.pressureIcon.setImageResource(R.drawable.ic_dripicons_thermometer_50_white);
                    holder.cloudCoverIcon.setImageResource(R.drawable.ic_dripicons_cloud_white);
                    holder.uvIcon.setImageResource(R.drawable.ic_dripicons_flag_white);
                    holder.sunriseIcon.setImageResource(R.drawable.ic_dripicons_sunrise_white);
                    holder.sunsetIcon.setImageResource(R.drawable.ic_dripicons_sunset_white);

                    holder.dayPrecipitation.setTextColor(0xffffffff);
                    holder.precipitationAmount.setTextColor(0xffffffff);
                    holder.windDirection.setTextColor(0xffffffff);
                    holder.dayWind.setTextColor(0xffffffff);
                    holder.dayApparentLow.setTextColor(0xffffffff);
                    holder.tempMetricLow.setTextColor(0xffffffff);
                    holder.dayApparentHigh.setTextColor(0xffffffff);
                    holder.tempMetricHigh.setTextColor(0xffffffff);
                    holder.dayDewpoint.setTextColor(0xffffffff);
                    holder.dewpointLabel.setTextColor(0xffffffff);
                    holder.humidityLabel.setTextColor(0xffffffff);
                    holder.dayHumidity.setTextColor(0xffffffff);
                    holder.visibilityLabel.setTextColor(0xffffffff);
                    holder.dayVisibility.setTextColor(0xffffffff);
                    holder.pressureLabel.setTextColor(0xffffffff);
                    holder.dayPressure.setTextColor(0xffffffff);
                    holder.dayCloudCover.setTextColor(0xffffffff);
                    holder.cloudCoverLabel.setTextColor(0xffffffff);
                    holder.uvLabel.setTextColor(0xffffffff);
                    holder.dayUvIndex.setTextColor(0xffffffff);
                    holder.sunriseLabel.setTextColor(0xffffffff);
                    holder.daySunrise.setTextColor(0xffffffff);
                    holder.sunsetLabel.setTextColor(0xffffffff);
                    holder.daySunset.setTextColor(0xffffffff);
                } else {
                    holder.dayOfWeek.setTextColor(0xff000000);
                    holder.dayLowTemperature.setTextColor(0xff000000);
                    holder.dayHighTemperature.setTextColor(0xff000000);

                    holder.precipIcon.setImageResource(R.drawable.ic_dripicons_umbrella_drizzle);
                    holder.dayApparentLowIcon.setImageResource(R.drawable.ic_dripicons_thermometer_25);
                    holder.dayApparentHighIcon.setImageResource(R.drawable.ic_dripicons_thermometer_100);
                    holder.dewpointIcon.setImageResource(R.drawable.ic_dripicons_raindrop);
                    holder.humidityIcon.setImageResource(R.drawable.ic_dripicons_raindrops);
                    holder.visibilityIcon.setImageResource(R.drawable.ic_dripicons_cloud_fog);
                    holder.pressureIcon.setImageResource(R.drawable.ic_dripicons_thermometer_50);
                    holder.cloudCoverIcon.setImageResource(R.drawable.ic_dripicons_cloud);
                    holder.uvIcon.setImageResource(R.drawable.ic_dripicons_flag);
                    holder.sunriseIcon.setImageResource(R.drawable.ic_dripicons_sunrise);
                    holder.sunsetIcon.setImageResource(R.drawable.ic_dripicons_sunset);

                    holder.dayPrecipitation.setTextColor(0xff000000);
                    holder.precipitationAmount.setTextColor(0xff000000);
                    holder.windDirection.setTextColor(0xff000000);
                    holder.dayWind.setTextColor(0xff000000);
                    holder.dayApparentLow.setTextColor(0xff000000);
                    holder.tempMetricLow.setTextColor(0xff000000);
                    holder.dayApparentHigh.setTextColor(0xff000000);
                    holder.tempMetricHigh.setTextColor(0xff000000);
                    holder.dayDewpoint.setTextColor(0xff000000);
                    holder.dewpointLabel.setTextColor(0xff000000);
                    holder.humidityLabel.setTextColor(0xff000000);
                    holder.dayHumidity.setTextColor(0xff000000);
                    holder.visibilityLabel.setTextColor(0xff000000);
                    holder.dayVisibility.setTextColor(0xff000000);
                    holder.pressureLabel.setTextColor(0xff000000);
                    holder.dayPressure.setTextColor(0xff000000);
                    holder.dayCloudCover.setTextColor(0xff000000);
                    holder.cloudCoverLabel.setTextColor(0xff000000);
                    holder.uvLabel.setTextColor(0xff000000);
                    holder.dayUvIndex.setTextColor(0xff000000);
                    holder.sunriseLabel.setTextColor(0xff000000);
                    holder.daySunrise.setTextColor(0xff000000);
                    holder.sunsetLabel.setTextColor(0xff000000);
                    holder.daySunset.setTextColor(0xff000000);
                }

            }
            break;
            case 2: {
                DaySummaryHolder holder = (DaySummaryHolder) viewHolder;

                if ("white".equals(this.theme)) {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_white);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_white);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_white);
                } else {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_black);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_black);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_black);
                }

                // Labels the summary row with the twenty_four_hours string and shows the day's
                // summary text.
                holder.daySummaryLabel.setText(resources.getString(R.string.twenty_four_hours));
                holder.daySummary.setText(sunData.summary);
            }
            break;
            case 3: {
                RelativeTimeHolder holder = (RelativeTimeHolder) viewHolder;

                if ("white".equals(this.theme)) {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_white);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_white);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_white);
                } else {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_black);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_black);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_black);
                }
                // The sunrise row reads its time from sunData rather than from the inserted hour
                // entry; both carry the same value.
                holder.daysFromNow.setText(resources.getString(R.string.sunrise));
                holder.daysFromNowDate.setText(this.textFormat.formatTime(sunData.timeZone, this.sunData.sunrise));
            }
            break;
            case 4: {
                RelativeTimeHolder holder = (RelativeTimeHolder) viewHolder;

                if ("white".equals(this.theme)) {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_white);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_white);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_white);
                } else {
                    holder.lineTop.setImageResource(R.drawable.ic_line_ending_black);
                    holder.lineMiddle.setImageResource(R.drawable.ic_line_middle_black);
                    holder.lineBottom.setImageResource(R.drawable.ic_line_ending_black);
                }
                // Stays empty unless a moon phase is known, so the sunset row shows only the time
                // when moonPhase is -1.
                String moonPhaseLine = "";

                if (sunData.moonPhase != -1) {
                    String moonPhaseString = null;
                    // Phase is read on a 0 to 100 scale. The exact values 0 or 100, 25, 50 and 75
                    // name the principal phases, and values between them name the phase after the
                    // last principal one passed; for example, 60 lies between 50 and 75 and gives
                    // waning gibbous. Values below 0 other than -1 reach the waxing crescent test,
                    // and values above 100 fall to waning crescent.
                    if (sunData.moonPhase == 0 || sunData.moonPhase == 100) {
                        moonPhaseString = resources.getString(R.string.new_moon);
                    } else if (sunData.moonPhase == 25) {
                        moonPhaseString = resources.getString(R.string.first_quarter_moon);
                    } else if (sunData.moonPhase == 50) {
                        moonPhaseString = resources.getString(R.string.full_moon);
                    } else if (sunData.moonPhase == 75) {
                        moonPhaseString = resources.getString(R.string.last_quarter_moon);
                    } else if (sunData.moonPhase < 25) {
                        moonPhaseString = resources.getString(R.string.waxing_crescent_moon);
                    } else if (sunData.moonPhase < 50) {
                        moonPhaseString = resources.getString(R.string.waxing_gibbous_moon);
                    } else if (sunData.moonPhase < 75) {
                        moonPhaseString = resources.getString(R.string.waning_gibbous_moon);
                    } else {
                        moonPhaseString = resources.getString(R.string.waning_crescent_moon);
                    }


                    moonPhaseLine = moonPhaseString + "\n";
                }

                // The detail text is the optional phase line followed by the sunset time, so a
                // known phase gives two lines under the sunset label.
                StringBuilder stringBuilder = new StringBuilder().append(moonPhaseLine);
                String detailText = stringBuilder.append(this.textFormat.formatTime(sunData.timeZone, sunData.sunset)).toString();
                holder.daysFromNow.setText(resources.getString(R.string.sunset));
                holder.daysFromNowDate.setText(detailText);
            }
            break;
            // The footer layout needs no data, so nothing is bound here.
            case 5:
                break;
            case 6:
            case 7:
            default:
            // Types 6 to 9 all reach this branch, type 9 through default; the order of the case
            // labels does not matter.
            case 8: {
                HourHolder holder = (HourHolder) viewHolder;
                // Converts the adapter position to an index into hours. Sun rows never reach this
                // branch, since they have types 3 and 4.
                position -= 3;

                // Every bind starts collapsed, and the hour's expanded flag with it.
                holder.subView.setVisibility(View.GONE);
                hours.get(position).expanded = false;

                // Applies the same temperature swap and background rules as the day card, using
                // this hour's temperature or apparent temperature.
                int background;
                String color;
                if ("real".equals(settings.getMainTemperature())) {
                    if ("temperature".equals(settings.getColorMode())) {
                        background = this.formatter.getBackgroundDrawable(this.formatter.parseTemperature(hours.get(position).temperature));
                    } else {
                        background = this.formatter.getBackgroundColor(hours.get(position).icon);
                    }
                    color = this.formatter.getBackgroundTheme(background);
                    holder.cardBackground.setBackgroundResource(background);
                    holder.temperature.setText(hours.get(position).temperature);
                    holder.hourFeelsLike.setText(hours.get(position).apparentTemperature);
                    holder.tempMetric.setText(resources.getString(R.string.feels_like));

                } else {
                    if ("temperature".equals(settings.getColorMode())) {
                        background = this.formatter.getBackgroundDrawable(this.formatter.parseTemperature(hours.get(position).apparentTemperature));
                    } else {
                        background = this.formatter.getBackgroundColor(hours.get(position).icon);
                    }

                    color = this.formatter.getBackgroundTheme(background);

                    holder.cardBackground.setBackgroundResource(background);
                    holder.temperature.setText(hours.get(position).apparentTemperature);
                    holder.hourFeelsLike.setText(hours.get(position).temperature);
                    holder.tempMetric.setText(resources.getString(R.string.real_temp));
                }
                holder.hourlyPrecipitation.setText(hours.get(position).precipitation);

                holder.hourSummary.setText(hours.get(position).summary);
                holder.weatherIcon.setImageResource(this.formatter.getConditionIcon(hours.get(position).icon, color));

                // The hour label is formatted in the hour's own time zone, not the day's.
                holder.timeOfDay.setText(this.textFormat.formatHourLabel(hours.get(position).timeZone, hours.get(position).time));
                String windText = hours.get(position).wind + unitPrefs.getSpeedUnit().toUpperCase();
                holder.hourWind.setText(windText);

                holder.windDirection.setText(this.formatter.getWindDirectionName(hours.get(position).windBearing));

                holder.hourHumidity.setText(hours.get(position).humidity);
                holder.hourDewPoint.setText(hours.get(position).dewpoint);
                holder.hourWindIcon.setImageResource(this.formatter.getCompassIcon(hours.get(position).windBearing, color));
                holder.hourlyPrecip.setText(hours.get(position).precipitation);
                holder.humidityLabel.setText(resources.getString(R.string.humidity));
                holder.dewpointLabel.setText(resources.getString(R.string.dewpoint));

                // The label is written first and replaced by the amount only when accumulation is
                // not the string 0. This way a recycled holder never keeps the previous hour's
                // amount.
                holder.hourlyPrecipAmount.setText(resources.getString(R.string.precipitation));
                if (!"0".equals(hours.get(position).precipitationAccumulation))
                    holder.hourlyPrecipAmount.setText(hours.get(position).precipitationAccumulation + unitPrefs.getPrecipitationUnit().toUpperCase());

                // Only color white switches to white text and white icons; every other value gets
                // black.
                if ("white".equals(color)) {
                    holder.timeOfDay.setTextColor(0xffffffff);
                    holder.hourSummary.setTextColor(0xffffffff);
                    holder.temperature.setTextColor(0xffffffff);
                    holder.hourlyPrecipitation.setTextColor(0xffffffff);
                    holder.hourlyPrecip.setTextColor(0xffffffff);
                    holder.hourlyPrecipAmount.setTextColor(0xffffffff);
                    holder.hourWind.setTextColor(0xffffffff);
                    holder.windDirection.setTextColor(0xffffffff);
                    holder.hourHumidity.setTextColor(0xffffffff);
                    holder.hourDewPoint.setTextColor(0xffffffff);
                    holder.tempMetric.setTextColor(0xffffffff);
                    holder.hourFeelsLike.setTextColor(0xffffffff);
                    holder.humidityLabel.setTextColor(0xffffffff);
                    holder.dewpointLabel.setTextColor(0xffffffff);

                    holder.precipIcon.setImageResource(R.drawable.ic_dripicons_umbrella_drizzle_white);
                    holder.humidityIcon.setImageResource(R.drawable.ic_dripicons_raindrops_white);
                    holder.dewpointIcon.setImageResource(R.drawable.ic_dripicons_raindrop_white);
                    holder.tempIcon.setImageResource(R.drawable.ic_dripicons_thermometer_50_white);
                } else {
                    holder.timeOfDay.setTextColor(0xff000000);
                    holder.hourSummary.setTextColor(0xff000000);
                    holder.temperature.setTextColor(0xff000000);
                    holder.hourlyPrecipitation.setTextColor(0xff000000);
                    holder.hourlyPrecip.setTextColor(0xff000000);
                    holder.hourlyPrecipAmount.setTextColor(0xff000000);
                    holder.hourWind.setTextColor(0xff000000);
                    holder.windDirection.setTextColor(0xff000000);
                    holder.hourHumidity.setTextColor(0xff000000);
                    holder.hourDewPoint.setTextColor(0xff000000);
                    holder.tempMetric.setTextColor(0xff000000);
                    holder.hourFeelsLike.setTextColor(0xff000000);
                    holder.humidityLabel.setTextColor(0xff000000);
                    holder.dewpointLabel.setTextColor(0xff000000);

                    holder.precipIcon.setImageResource(R.drawable.ic_dripicons_umbrella_drizzle);
                    holder.humidityIcon.setImageResource(R.drawable.ic_dripicons_raindrops);
                    holder.dewpointIcon.setImageResource(R.drawable.ic_dripicons_raindrop);
                    holder.tempIcon.setImageResource(R.drawable.ic_dripicons_thermometer_50);
                }
            }
            break;
        }
    }

    /**
     * A marker type with no methods. HourHolder casts the stored listener to HourlyActivity on
     * click, so the listener given to the adapter must be that activity.
     */
    public interface HourClickListener {
    }

    /**
     * Holds the views of one hour card for types 6 to 9. windDirection is used as soon as it is
     * found, so every hour layout must contain that id.
     */
    public class HourHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView weatherIcon;
        public final TextView temperature;
        public final TextView hourlyPrecip;
        public final TextView hourlyPrecipitation;
        public final TextView hourlyPrecipAmount;
        public final TextView humidityLabel;
        public final TextView dewpointLabel;
        public final TextView tempMetric;
        public final HourClickListener clickListener;
        public final TextView windDirection;
        public final ImageView precipIcon;
        public final ImageView humidityIcon;
        public final ImageView dewpointIcon;
        public final ImageView tempIcon;
        public final TextView hourFeelsLike;
        public final TextView hourDewPoint;
        public final TextView hourWind;
        public final TextView timeOfDay;
        public final TextView hourSummary;
        public final ImageView hourWindIcon;
        public final ConstraintLayout cardBackground;
        public final TextView hourHumidity;
        public final LinearLayout subView;

        public HourHolder(View view, HourClickListener clickListener) {
            super(view);

            this.weatherIcon = view.findViewById(R.id.weatherIcon);
            this.temperature = view.findViewById(R.id.temperature);
            this.hourlyPrecip = view.findViewById(R.id.hourlyPrecip);
            this.hourlyPrecipitation = view.findViewById(R.id.hourlyPrecipitation);
            this.hourlyPrecipAmount = view.findViewById(R.id.hourlyPrecipAmount);
            this.humidityLabel = view.findViewById(R.id.humidityLabel);
            this.dewpointLabel = view.findViewById(R.id.dewpointLabel);
            this.tempMetric = view.findViewById(R.id.tempMetric);
            this.hourFeelsLike = view.findViewById(R.id.hourFeelsLike);
            this.hourDewPoint = view.findViewById(R.id.hourDewPoint);
            this.hourWind = view.findViewById(R.id.hourWind);
            this.timeOfDay = view.findViewById(R.id.timeOfDay);
            this.hourSummary = view.findViewById(R.id.hourSummary);
            this.hourWindIcon = view.findViewById(R.id.hourWindIcon);
            this.cardBackground = view.findViewById(R.id.cardBackground);
            this.hourHumidity = view.findViewById(R.id.hourHumidity);
            this.windDirection = view.findViewById(R.id.windDirection);
            // The selected state lets the TextView marquee scroll when its layout enables that;
            // the day card does the same for dayOfWeek and windDirection.
            this.windDirection.setSelected(true);
            this.subView = view.findViewById(R.id.subView);

            this.precipIcon = view.findViewById(R.id.precipIcon);
            this.humidityIcon = view.findViewById(R.id.humidityIcon);
            this.dewpointIcon = view.findViewById(R.id.dewpointIcon);
            this.tempIcon = view.findViewById(R.id.tempIcon);
            this.clickListener = clickListener;

            // The whole card is the click target, so a tap anywhere on it toggles the details.
            view.setOnClickListener(this);
        }

        // Toggles the detail view of the clicked hour.
        @Override
        public void onClick(View view) {
            // The adapter position minus the three header rows gives the hour index.
            int hourIndex = getAdapterPosition() - 3;
            // Reaches the hour list through the activity's adapter field rather than through this
            // holder's enclosing adapter.
            HourlyActivity activity = (HourlyActivity) this.clickListener;
            // The flag lives on the entry in the activity's adapter list; onBindViewHolder resets
            // it.
            List<HourlyForecast> activityHours = activity.adapter.hours;
            boolean expanded = activityHours.get(hourIndex).expanded;
            activityHours.get(hourIndex).expanded = !expanded;
            // The flag's value before the toggle picks the animation: false expands subView and
            // true collapses it. Flag and visibility stay paired until the next bind resets both.
            if (!expanded) {
                ViewUtils.animateExpand(view.findViewById(R.id.subView), true);
            } else {
                ViewUtils.animateCollapse(view.findViewById(R.id.subView), true);
            }

        }

    }

    /**
     * Keeps no view references, because nothing in the footer is bound.
     */
    public static class DataSourceHolder extends RecyclerView.ViewHolder {
        public DataSourceHolder(View view) {
            super(view);
        }


    }

    /**
     * Shared by the relative date header and both sun rows. Each of those layouts must supply
     * these ids for the two texts and the three timeline line images.
     */
    public static class RelativeTimeHolder extends RecyclerView.ViewHolder {

        public final TextView daysFromNow;
        public final TextView daysFromNowDate;
        public final ImageView lineTop;
        public final ImageView lineMiddle;
        public final ImageView lineBottom;

        public RelativeTimeHolder(View view) {
            super(view);

            this.daysFromNow = view.findViewById(R.id.daysFromNow);
            this.daysFromNowDate = view.findViewById(R.id.daysFromNowDate);
            this.lineTop = view.findViewById(R.id.lineTop);
            this.lineMiddle = view.findViewById(R.id.lineMiddle);
            this.lineBottom = view.findViewById(R.id.lineBottom);
        }
    }

    /**
     * Holds the views of the day card. A tap on the whole card is forwarded to the
     * DayClickListener.
     */
    public static class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView dayHighTemperature;
        public final TextView dayLowTemperature;
        public final TextView dayOfWeek;
        public final TextView dayPrecipitation;
        public final TextView dayHumidity;
        public final TextView dayDewpoint;
        public final TextView dayWind;
        public final TextView daySunset;
        public final TextView daySunrise;
        public final TextView precipitationAmount;
        public final TextView dayApparentHigh;
        public final TextView dayApparentLow;
        public final TextView dayPressure;
        public final TextView dayVisibility;
        public final TextView dayCloudCover;
        public final TextView dayUvIndex;
        public final ImageView windIcon;
        public final ImageView weatherIcon;
        public final LinearLayout subView;
        public final LinearLayout cardBackground;
        public final TextView dewpointLabel;
        public final TextView humidityLabel;
        public final ImageView precipIcon;
        public final TextView windDirection;
        public final TextView tempMetricHigh;
        public final TextView tempMetricLow;
        public final ImageView dayApparentLowIcon;
        public final ImageView dayApparentHighIcon;
        public final ImageView dewpointIcon;
        public final ImageView humidityIcon;
        public final TextView visibilityLabel;
        public final ImageView visibilityIcon;
        public final TextView pressureLabel;
        public final ImageView pressureIcon;
        public final TextView cloudCoverLabel;
        public final ImageView cloudCoverIcon;
        public final TextView uvLabel;
        public final ImageView uvIcon;
        public final TextView sunriseLabel;
        public final ImageView sunriseIcon;
        public final TextView sunsetLabel;
        public final ImageView sunsetIcon;
        public final DayClickListener dayClickListener;

        public DayHolder(View view, DayClickListener dayClickListener) {
            super(view);

            this.dayOfWeek = view.findViewById(R.id.dayOfWeek);
            this.dayOfWeek.setSelected(true);
            this.dayHighTemperature = view.findViewById(R.id.dayHighTemperature);
            this.dayLowTemperature = view.findViewById(R.id.dayLowTemperature);
            this.dayPrecipitation = view.findViewById(R.id.dayPrecipitation);
            this.dayHumidity = view.findViewById(R.id.dayHumidity);
            this.dayDewpoint = view.findViewById(R.id.dayDewpoint);
            this.daySunrise = view.findViewById(R.id.daySunrise);
            this.dayWind = view.findViewById(R.id.dayWind);

            this.dayPressure = view.findViewById(R.id.dayPressure);
            this.dayVisibility = view.findViewById(R.id.dayVisibility);

            this.daySunset = view.findViewById(R.id.daySunset);
            this.windIcon = view.findViewById(R.id.windIcon);
            this.weatherIcon = view.findViewById(R.id.weatherIcon);
            this.cardBackground = view.findViewById(R.id.cardBackground);
            this.precipitationAmount = view.findViewById(R.id.precipitationAmount);
            this.dayApparentLow = view.findViewById(R.id.dayApparentLow);
            this.dayApparentHigh = view.findViewById(R.id.dayApparentHigh);
            this.dayCloudCover = view.findViewById(R.id.dayCloudCover);
            this.dayUvIndex = view.findViewById(R.id.dayUvIndex);
            this.subView = view.findViewById(R.id.subView);
            this.windDirection = view.findViewById(R.id.windDirection);
            this.windDirection.setSelected(true);

            this.tempMetricHigh = view.findViewById(R.id.tempMetricHigh);
            this.tempMetricLow = view.findViewById(R.id.tempMetricLow);
            this.precipIcon = view.findViewById(R.id.precipIcon);
            this.dayApparentLowIcon = view.findViewById(R.id.dayApparentLowIcon);
            this.dayApparentHighIcon = view.findViewById(R.id.dayApparentHighIcon);
            this.dewpointIcon = view.findViewById(R.id.dewpointIcon);
            this.dewpointLabel = view.findViewById(R.id.dewpointLabel);
            this.humidityIcon = view.findViewById(R.id.humidityIcon);
            this.humidityLabel = view.findViewById(R.id.humidityLabel);
            this.visibilityIcon = view.findViewById(R.id.visibilityIcon);
            this.visibilityLabel = view.findViewById(R.id.visibilityLabel);
            this.pressureIcon = view.findViewById(R.id.pressureIcon);
            this.pressureLabel = view.findViewById(R.id.pressureLabel);
            this.cloudCoverIcon = view.findViewById(R.id.cloudCoverIcon);
            this.cloudCoverLabel = view.findViewById(R.id.cloudCoverLabel);
            this.uvIcon = view.findViewById(R.id.uvIcon);
            this.uvLabel = view.findViewById(R.id.uvLabel);
            this.sunriseIcon = view.findViewById(R.id.sunriseIcon);
            this.sunriseLabel = view.findViewById(R.id.sunriseLabel);
            this.sunsetIcon = view.findViewById(R.id.sunsetIcon);
            this.sunsetLabel = view.findViewById(R.id.sunsetLabel);
            this.dayClickListener = dayClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked card view to the listener; this holder does nothing else on a
            // tap.
            this.dayClickListener.onDayClick(view);
        }

    }

    /**
     * Callback for taps on the day card row; it receives the tapped card view.
     */
    public interface DayClickListener {
        void onDayClick(View view);
    }

    /**
     * Holds the label, summary text and timeline line images of the summary row under the day
     * card.
     */
    public static class DaySummaryHolder extends RecyclerView.ViewHolder {

        public final TextView daySummary;
        public final ImageView lineTop;
        public final ImageView lineMiddle;
        public final ImageView lineBottom;
        public final TextView daySummaryLabel;

        public DaySummaryHolder(View view) {
            super(view);
            this.daySummary = view.findViewById(R.id.daySummary);

            this.lineTop = view.findViewById(R.id.lineTop);
            this.lineMiddle = view.findViewById(R.id.lineMiddle);
            this.lineBottom = view.findViewById(R.id.lineBottom);
            this.daySummaryLabel = view.findViewById(R.id.daySummaryLabel);
        }
    }


}
