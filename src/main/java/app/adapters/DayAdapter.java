/*
 * Shows one location's forecast as a scrolling list: an alert banner, a current-conditions card, a
 * card of three text summaries, one card per forecast day, and a closing data-source cell. The
 * RecyclerView asks getItemCount and getItemViewType for the list's shape, onCreateViewHolder
 * inflates the layout for each view type, and onBindViewHolder fills that layout from the weather
 * objects given to the constructor. Settings read from AppPreferences choose which temperature is
 * shown and how card backgrounds are coloured, and WeatherResources turns conditions and
 * temperatures into drawables and contrast names. Clicks on day and alert cards cast their
 * listener to DayActivity and start child activities from that activity's own data.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.UnitsHelper;
import app.settings2.AppPreferences;
import app.view.DateFormatter;
import app.view.WeatherResources;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.WeatherAlert;
import app.theme.util.ViewUtils;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.AlertActivity;
import com.lorvovex.weather.activities.AlertsActivity;
import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.HourlyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed layout: positions 0 to 2 are the header cells, then one cell per entry of dayList, then
 * one footer cell. The view-type constants double as layout selectors, so every constant must stay
 * distinct from the others.
 */
public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Day cells start at this position, so every day index is found by subtracting it from an
     * adapter position, both here and in DayViewHolder.onClick.
     */
    private final static int HEADER_COUNT = 3;
    private final static int FOOTER_COUNT = 1;
    /**
     * These three must equal 0, 1 and 2, because getItemViewType returns a header's position as
     * its view type.
     */
    private final static int ALERT_CELL = 0;
    private final static int CURRENT_CELL = 1;
    private final static int SUMMARY_CELL = 2;
    /**
     * TOP, BOTTOM, DATASOURCE and MIDDLE are deliberately outside 0 to 2 so that they never
     * collide with a header position.
     */
    private final static int TOP_CELL = 6;
    /**
     * Has no case of its own in either switch; it reaches the default branch, which binds a day
     * card and inflates the middle layout.
     */
    private final static int MIDDLE_CELL = -1;
    private final static int BOTTOM_CELL = 7;
    private final static int DATASOURCE_CELL = 5;

    /**
     * The lists are held by reference, not copied, so changes made by the caller show up in the
     * next count or bind once the RecyclerView is told about them.
     */
    public final CurrentWeather currentWeather;
    public final List<DailyForecast> dayList;
    public final DayListener dayListener;
    public final AlertListener alertListener;
    public final CurrentConditionsListener currentListener;
    public final List<WeatherAlert> alerts;

    public final WeatherResources colorMapper;
    public final UnitsHelper unitLabels;
    public final DateFormatter timeFormatter;
    public final Context context;
    public final AppPreferences prefs;
    /**
     * All labels in this adapter are read from this Resources object instead of from context, so
     * they follow whatever configuration ViewUtils.createLocalizedResources builds.
     */
    public final Resources resources;

    public boolean loaded = false;

    /**
     * Stores the data and the listeners and builds the formatting helpers once for the adapter's
     * whole life. The current-conditions bind reads dayList.get(0), so dayList must hold at least
     * one day by the time that cell is bound.
     */
    public DayAdapter(Context context,
                      DayListener dayListener,
                      AlertListener alertListener,
                      CurrentConditionsListener currentConditionsListener,
                      CurrentWeather currentWeather,
                      List<DailyForecast> dayList,
                      List<WeatherAlert> alerts) {
        this.context = context;

        this.dayListener = dayListener;
        this.alertListener = alertListener;
        this.currentListener = currentConditionsListener;

        this.currentWeather = currentWeather;
        this.dayList = dayList;
        this.alerts = alerts;

        unitLabels = new UnitsHelper(context);
        prefs = AppPreferences.getInstance(context);
        colorMapper = new WeatherResources(context);
        timeFormatter = new DateFormatter(context);
        resources = ViewUtils.createLocalizedResources(context);
    }

    /**
     * Example: seven forecast days give 7 + 3 + 1 = 11 cells.
     */
    @Override
    public int getItemCount() {
        return dayList.size() + HEADER_COUNT + FOOTER_COUNT;
    }
    /**
     * The order of the checks matters. With seven days, positions 0 to 2 return themselves,
     * position 3 is TOP, positions 4 to 8 are MIDDLE, position 9 is BOTTOM and position 10 is
     * DATASOURCE. With one day, position 3 matches the TOP check before the BOTTOM check, so a
     * single day uses the top layout. With no days, position 3 matches the data-source check
     * first.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < HEADER_COUNT) return position;
        else if (position == dayList.size() + HEADER_COUNT) return DATASOURCE_CELL;
        else if (position == HEADER_COUNT) return TOP_CELL;
        else if (position == dayList.size() + HEADER_COUNT - 1) return BOTTOM_CELL;
        else return MIDDLE_CELL;
    }

    /**
     * Branches on the holder's view type, not on the position, so each cast below matches the
     * class that onCreateViewHolder built for that type. Day cells then turn the position back
     * into a list index.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        switch (holder1.getItemViewType()) {
            case ALERT_CELL: {
                final AlertViewHolder holder = (AlertViewHolder) holder1;

                // A null or empty alert list collapses the banner in the else branch instead of
                // removing it from the count, so day positions stay the same whether or not alerts
                // exist.
                if (alerts != null && alerts.size() != 0) {
                    int r;
                    // Several alerts show a count line and are coloured by the most severe one. A
                    // single alert shows its own title and colour.
                    if (alerts.size() > 1) {
                        StringBuilder alertCountString = new StringBuilder();
                        // Example: three alerts give "3 " followed by the localized
                        // alerts_for_this_location text.
                        alertCountString.append(alerts.size()).append(" ");
                        alertCountString.append(resources.getString(R.string.alerts_for_this_location));
                        String alertCount = alertCountString.toString();

                        holder.title.setText(alertCount);

                        // Ranks the three known severity words so that the highest one can be
                        // picked. The numbers matter only for ordering.
                        Map<String, Integer> weights = new HashMap<>();
                        weights.put("advisory", 0);
                        weights.put("watch", 1);
                        weights.put("warning", 2);

                        // Find the most severe known alert type, stopping early at "warning"
                        int weight = 0;
                        for (WeatherAlert alert : alerts) {
                            // Null severities and words outside the map are skipped, so they never
                            // raise the weight above advisory.
                            if (alert.severity != null && weights.containsKey(alert.severity)) {
                                Integer alertWeight = weights.get(alert.severity);
                                if (alertWeight != null && alertWeight > weight) {
                                    weight = alertWeight;
                                    if (weight == 2) break;
                                }
                            }
                        }

                        // Maps the highest weight back to a severity word. Example: severities
                        // "advisory", "watch" and "flood" leave the weight at 1, which gives
                        // "watch". A list with no known word stays at 0 and is shown as
                        // "advisory".
                        String severity = weight == 2 ? "warning" : (weight != 0 ? "watch" : "advisory");
                        r = colorMapper.getAlertColor(severity);

                        holder.background.setBackgroundResource(r);

                        // The contrast name of the chosen background decides between white and
                        // black text and caution icon, so the banner stays readable on any alert
                        // colour.
                        String colorName = colorMapper.getBackgroundTheme(r);

                        if ("white".equals(colorName)) {
                            holder.label.setTextColor(Color.WHITE);
                            holder.title.setTextColor(Color.WHITE);
                            holder.icon.setImageResource(R.drawable.ic_caution_white);
                        } else {
                            holder.label.setTextColor(Color.BLACK);
                            holder.title.setTextColor(Color.BLACK);
                            holder.icon.setImageResource(R.drawable.ic_caution_black);
                        }
                    } else {
                        // Unlike the multi-alert branch, the severity is passed to getAlertColor
                        // unchanged, without going through the weight map.
                        holder.title.setText(alerts.get(0).title);

                        r = colorMapper.getAlertColor(alerts.get(0).severity);

                        holder.background.setBackgroundResource(r);

                        String colorName = colorMapper.getBackgroundTheme(r);

                        if ("white".equals(colorName)) {
                            holder.label.setTextColor(Color.WHITE);
                            holder.title.setTextColor(Color.WHITE);
                            holder.icon.setImageResource(R.drawable.ic_caution_white);
                        } else {
                            holder.label.setTextColor(Color.BLACK);
                            holder.title.setTextColor(Color.BLACK);
                            holder.icon.setImageResource(R.drawable.ic_caution_black);
                        }
                    }

                    holder.label.setText(resources.getString(R.string.weather_alert));
                } else {
                    // Zero height and width make the alert cell take no space while it still holds
                    // position 0.
                    ViewGroup.LayoutParams mLayoutParams = holder.rootLayout.getLayoutParams();

                    mLayoutParams.height = 0;
                    mLayoutParams.width = 0;

                    holder.rootLayout.setLayoutParams(mLayoutParams);
                }

                break;
            }
            // Fills the current-conditions card from currentWeather, plus sunrise and sunset taken
            // from the first forecast day.
            case CURRENT_CELL:
                final CurrentViewHolder currentHolder = (CurrentViewHolder) holder1;

                // The expandable sub-panel is hidden on every bind, so the card always starts
                // collapsed.
                currentHolder.subView.setVisibility(View.GONE);

                currentHolder.weatherSummary.setText(currentWeather.summary);
                currentHolder.currentText.setText(resources.getString(R.string.currently));

                int r;

                // "real" puts the measured temperature in the large field and the apparent
                // temperature in the secondary field, labelled "feels like". Any other value swaps
                // the two and labels the secondary field with the real-temperature text.
                if ("real".equals(prefs.getMainTemperature())) {
                    currentHolder.temperature.setText(currentWeather.temperature);
                    currentHolder.feelsLike.setText(currentWeather.apparentTemperature);
                    currentHolder.tempMetric.setText(resources.getString(R.string.feels_like));

                    // In "temperature" colour mode the background follows the value shown in the
                    // large field; in any other mode it follows the condition icon code.
                    if ("temperature".equals(prefs.getColorMode())) {
                        r = colorMapper.getBackgroundDrawable(colorMapper.parseTemperature(currentWeather.temperature));
                    } else {
                        r = colorMapper.getBackgroundColor(currentWeather.icon);
                    }
                } else {
                    currentHolder.temperature.setText(currentWeather.apparentTemperature);
                    currentHolder.feelsLike.setText(currentWeather.temperature);
                    currentHolder.tempMetric.setText(resources.getString(R.string.real_temp));

                    if ("temperature".equals(prefs.getColorMode())) {
                        r = colorMapper.getBackgroundDrawable(colorMapper.parseTemperature(currentWeather.apparentTemperature));
                    } else {
                        r = colorMapper.getBackgroundColor(currentWeather.icon);
                    }
                }

                currentHolder.cardBackground.setBackgroundResource(r);

                // The background's contrast name is used again below to pick the weather icon and
                // compass variants.
                String contrastColorName = colorMapper.getBackgroundTheme(r);

                // Text colours and white icon variants are changed only for a "white" contrast; in
                // other cases this branch leaves those views as they are.
                if ("white".equals(contrastColorName)) {
                    currentHolder.temperature.setTextColor(Color.WHITE);
                    currentHolder.weatherSummary.setTextColor(Color.WHITE);
                    currentHolder.currentText.setTextColor(Color.WHITE);
                    currentHolder.precipIcon.setImageResource(R.drawable.ic_dripicons_umbrella_drizzle_white);
                    currentHolder.precipLabel.setTextColor(Color.WHITE);
                    currentHolder.precip.setTextColor(Color.WHITE);
                    currentHolder.wind.setTextColor(Color.WHITE);
                    currentHolder.windDirection.setTextColor(Color.WHITE);
                    currentHolder.feelsLikeIcon.setImageResource(R.drawable.ic_dripicons_thermometer_75_white);
                    currentHolder.tempMetric.setTextColor(Color.WHITE);
                    currentHolder.feelsLike.setTextColor(Color.WHITE);
                    currentHolder.humidityIcon.setImageResource(R.drawable.ic_dripicons_raindrops_white);
                    currentHolder.humidity.setTextColor(Color.WHITE);
                    currentHolder.humidityLabel.setTextColor(Color.WHITE);
                    currentHolder.dewpointIcon.setImageResource(R.drawable.ic_dripicons_raindrop_white);
                    currentHolder.dewpointLabel.setTextColor(Color.WHITE);
                    currentHolder.dewpoint.setTextColor(Color.WHITE);
                    currentHolder.uvIcon.setImageResource(R.drawable.ic_dripicons_flag_white);
                    currentHolder.uvLabel.setTextColor(Color.WHITE);
                    currentHolder.uvIndex.setTextColor(Color.WHITE);
                    currentHolder.visibilityIcon.setImageResource(R.drawable.ic_dripicons_cloud_fog_white);
                    currentHolder.visibilityLabel.setTextColor(Color.WHITE);
                    currentHolder.visibility.setTextColor(Color.WHITE);
                    currentHolder.pressureIcon.setImageResource(R.drawable.ic_dripicons_thermometer_50_white);
                    currentHolder.pressure.setTextColor(Color.WHITE);
                    currentHolder.pressureLabel.setTextColor(Color.WHITE);
                    currentHolder.ozoneIcon.setImageResource(R.drawable.ic_dripicons_thermometer_25_white);
                    currentHolder.ozone.setTextColor(Color.WHITE);
                    currentHolder.ozoneLabel.setTextColor(Color.WHITE);
                    currentHolder.cloudCoverIcon.setImageResource(R.drawable.ic_dripicons_cloud_white);
                    currentHolder.cloudCover.setTextColor(Color.WHITE);
                    currentHolder.cloudCoverLabel.setTextColor(Color.WHITE);
                    currentHolder.sunriseIcon.setImageResource(R.drawable.ic_dripicons_sunrise_white);
                    currentHolder.sunrise.setTextColor(Color.WHITE);
                    currentHolder.sunriseLabel.setTextColor(Color.WHITE);
                    currentHolder.sunsetIcon.setImageResource(R.drawable.ic_dripicons_sunset_white);
                    currentHolder.sunset.setTextColor(Color.WHITE);
                    currentHolder.sunsetLabel.setTextColor(Color.WHITE);
                }

                // getConditionIcon takes the contrast name so that the returned icon variant suits
                // the background.
                currentHolder.weatherIcon.setImageResource(
                        colorMapper.getConditionIcon(currentWeather.icon, contrastColorName));

                currentHolder.humidity.setText(currentWeather.humidity);

                currentHolder.dewpoint.setText(currentWeather.dewpoint);

                // The unit is appended without a space and upper-cased. Example: wind "12" with
                // speed unit "mph" gives "12MPH". Pressure and visibility below are built the same
                // way.
                String windString = new StringBuilder().append(currentWeather.wind).append(unitLabels.getSpeedUnit().toUpperCase()).toString();

                currentHolder.wind.setText(windString);
                currentHolder.windDirection.setText(colorMapper.getWindDirectionName(currentWeather.windBearing));

                currentHolder.precip.setText(currentWeather.precipitation);
                String presString = new StringBuilder().append(currentWeather.pressure).append(unitLabels.getPressureUnit().toUpperCase()).toString();
                currentHolder.pressure.setText(presString);
                String distString = new StringBuilder().append(currentWeather.visibility).append(unitLabels.getDistanceUnit().toUpperCase()).toString();

                currentHolder.visibility.setText(distString);

                // Sunrise and sunset come from the first forecast day and are formatted in that
                // day's own time zone. dayList.get(0) throws if the list is empty.
                currentHolder.sunrise.setText(timeFormatter.formatTime(dayList.get(0).timeZone, dayList.get(0).sunrise));
                currentHolder.sunset.setText(timeFormatter.formatTime(dayList.get(0).timeZone, dayList.get(0).sunset));
                // The compass icon is chosen from the wind bearing and the contrast name, and sits
                // next to the direction name set above.
                currentHolder.windIcon.setImageResource(colorMapper.getCompassIcon(currentWeather.windBearing, contrastColorName));
                currentHolder.ozone.setText(currentWeather.ozone);
                currentHolder.uvIndex.setText(currentWeather.uvIndex);
                currentHolder.cloudCover.setText(currentWeather.cloudCover);

                // Labels are set on every bind from the localized resources, not left to the
                // layout.
                currentHolder.precipLabel.setText(resources.getString(R.string.precipitation));
                currentHolder.humidityLabel.setText(resources.getString(R.string.humidity));
                currentHolder.dewpointLabel.setText(resources.getString(R.string.dewpoint));
                currentHolder.uvLabel.setText(resources.getString(R.string.uv_index));
                currentHolder.visibilityLabel.setText(resources.getString(R.string.visibility));
                currentHolder.pressureLabel.setText(resources.getString(R.string.pressure));
                currentHolder.ozoneLabel.setText(resources.getString(R.string.ozone));
                currentHolder.cloudCoverLabel.setText(resources.getString(R.string.cloud_cover));
                currentHolder.sunriseLabel.setText(resources.getString(R.string.sunrise));
                currentHolder.sunsetLabel.setText(resources.getString(R.string.sunset));

                break;
            // Picks white or black timeline drawables to match the active theme, then fills the
            // three summary texts.
            case SUMMARY_CELL:
                final SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder1;

                // The variable first holds the uiMode bit field and is then overwritten with a
                // style id, which the colour check below compares against DarkTheme.
                int theme = context.getResources().getConfiguration().uiMode;

                // Line color follows the chosen theme, or the system night mode when none is set
                if ("dark".equals(AppPreferences.getInstance(context).getTheme())) {
                    theme = R.style.DarkTheme;
                } else if ("light".equals(AppPreferences.getInstance(context).getTheme())) {
                    theme = R.style.LightTheme;
                } else {
                    // With no explicit "dark" or "light" preference, the night bits of uiMode
                    // decide. Example: UI_MODE_NIGHT_NO selects LightTheme and black drawables.
                    switch (theme & Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_YES:
                            theme = R.style.DarkTheme;
                            break;
                        case Configuration.UI_MODE_NIGHT_NO:
                            theme = R.style.LightTheme;
                            break;
                        // An undefined night mode is treated like night, so it gets the white
                        // drawables.
                        case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        default:
                            theme = R.style.DarkTheme;
                            break;
                    }
                }

                // Reduces to a single test of whether the theme is DarkTheme: dark gives white
                // line drawables and any other theme gives black ones.
                if ("white".equals(theme == R.style.DarkTheme ? "white" : "black")) {
                    summaryViewHolder.topCircle.setImageResource(R.drawable.ic_line_ending_white);
                    summaryViewHolder.bottomCircle.setImageResource(R.drawable.ic_line_ending_white);
                    summaryViewHolder.topLine.setImageResource(R.drawable.ic_line_middle_white);
                    summaryViewHolder.middleLine.setImageResource(R.drawable.ic_line_middle_white);
                    summaryViewHolder.bottomLine.setImageResource(R.drawable.ic_line_middle_white);
                } else {
                    summaryViewHolder.topCircle.setImageResource(R.drawable.ic_line_ending_black);
                    summaryViewHolder.bottomCircle.setImageResource(R.drawable.ic_line_ending_black);
                    summaryViewHolder.topLine.setImageResource(R.drawable.ic_line_middle_black);
                    summaryViewHolder.middleLine.setImageResource(R.drawable.ic_line_middle_black);
                    summaryViewHolder.bottomLine.setImageResource(R.drawable.ic_line_middle_black);
                }

                summaryViewHolder.nextHourLabel.setText(resources.getString(R.string.next_hour));
                summaryViewHolder.todayLabel.setText(resources.getString(R.string.next_twenty_four_hours));
                summaryViewHolder.weekLabel.setText(resources.getString(R.string.this_week));
                summaryViewHolder.nextHourSummary.setText(currentWeather.minuteSummary);
                summaryViewHolder.todaySummary.setText(currentWeather.hourSummary);
                summaryViewHolder.weekSummary.setText(currentWeather.dailySummary);

                break;

            // The data-source layout has no dynamic content, so there is nothing to bind.
            case DATASOURCE_CELL:
                break;

            // Covers the TOP, MIDDLE and BOTTOM day cards, which share DayViewHolder and differ
            // only in their inflated layout.
            default: {
                DayViewHolder holder = (DayViewHolder) holder1;

                int r2;

                // Position 3 is day 0. Example: position 5 binds dayList.get(2).
                DailyForecast day = dayList.get(position - HEADER_COUNT);
                // Same choice as in the current card: "real" shows the measured high and low,
                // anything else the apparent ones. The background follows the high value that is
                // shown.
                if ("real".equals(prefs.getMainTemperature())) {
                    holder.highTemperature.setText(day.temperatureHigh);
                    holder.lowTemperature.setText(day.temperatureLow);

                    if ("temperature".equals(prefs.getColorMode())) {
                        r2 = colorMapper.getBackgroundDrawable(colorMapper.parseTemperature(day.temperatureHigh));
                    } else {
                        r2 = colorMapper.getBackgroundColor(day.icon);
                    }
                } else {
                    holder.highTemperature.setText(day.apparentTemperatureHigh);
                    holder.lowTemperature.setText(day.apparentTemperatureLow);

                    if ("temperature".equals(prefs.getColorMode())) {
                        r2 = colorMapper.getBackgroundDrawable(colorMapper.parseTemperature(day.apparentTemperatureHigh));
                    } else {
                        r2 = colorMapper.getBackgroundColor(day.icon);
                    }
                }

                // Here, unlike the current card, both contrast cases set the text colour
                // explicitly.
                String contrastColorName1 = colorMapper.getBackgroundTheme(r2);

                holder.cardBackground.setBackgroundResource(r2);

                if ("white".equals(contrastColorName1)) {
                    holder.dayOfWeek.setTextColor(Color.WHITE);
                    holder.daySummary.setTextColor(Color.WHITE);
                    holder.highTemperature.setTextColor(Color.WHITE);
                    holder.lowTemperature.setTextColor(Color.WHITE);
                } else {
                    holder.dayOfWeek.setTextColor(Color.BLACK);
                    holder.daySummary.setTextColor(Color.BLACK);
                    holder.highTemperature.setTextColor(Color.BLACK);
                    holder.lowTemperature.setTextColor(Color.BLACK);
                }

                String summary;
                // precipitationType is compared with the literal text "null", not with a null reference.
                // Any other value appends the probability and the type to the summary. Example:
                // summary, "40%", the chance_of text, then "rain" and a period.
                if ("null".equals(dayList.get(position - HEADER_COUNT).precipitationType)) {
                    summary = day.summary;
                } else {
                    StringBuilder sumB = new StringBuilder();
                    sumB.append(day.summary).append(" ").append(day.precipitation).append(" ");
                    sumB.append(resources.getString(R.string.chance_of)).append(" ");
                    sumB.append(day.precipitationType).append(".");
                    summary = sumB.toString();
                }

                holder.daySummary.setText(summary);
                holder.weatherIcon.setImageResource(colorMapper.getConditionIcon(day.icon, contrastColorName1));

                // Read on every bind, with "today_tomorrow" as the default. Under that setting the
                // first two days get relative names and later days get weekday names; any other
                // value gives weekday names to all days.
                String prefString = prefs.prefs().getString("day_language", "today_tomorrow");
                if ("today_tomorrow".equals(prefString)) {
                    // Index 0 is labelled today and index 1 tomorrow. Example: position 4 is index
                    // 1, so it shows the tomorrow text.
                    if (position - HEADER_COUNT == 0) {
                        holder.dayOfWeek.setText(resources.getString(R.string.today));
                    } else if (position - HEADER_COUNT == 1) {
                        holder.dayOfWeek.setText(resources.getString(R.string.tomorrow));
                    } else {
                        holder.dayOfWeek.setText(timeFormatter.formatDayName(day.timeZone, day.time));
                    }
                } else {
                    holder.dayOfWeek.setText(timeFormatter.formatDayName(day.timeZone, day.time));
                }

                break;
            }
        }
    }

    /**
     * Inflates a layout for the view type and hands each clickable holder the matching listener
     * passed to the constructor. Inflating with attachToRoot false leaves attaching the view to
     * the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ALERT_CELL:
                return new AlertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_alert, parent, false), alertListener);
            case CURRENT_CELL:
                return new CurrentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_current_conditions, parent, false), currentListener);
            case SUMMARY_CELL:
                return new SummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_summaries, parent, false));
            case DATASOURCE_CELL:
                return new DataSourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_source, parent, false));
            case TOP_CELL:
                return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_listitem_top, parent, false), dayListener);
            case BOTTOM_CELL:
                return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_listitem_bottom, parent, false), dayListener);
            // MIDDLE_CELL (-1) reaches this default branch together with any other unlisted type.
            default:
                return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_listitem_middle, parent, false), dayListener);
        }
    }

    /**
     * Holds direct references to every view of the current-conditions card, so binding needs no
     * further lookups. A click anywhere on the card is forwarded to the listener.
     */
    public static class CurrentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView weatherIcon;
        public final TextView weatherSummary;
        public final TextView temperature;
        public final LinearLayout cardBackground;
        public final TextView currentText;
        public final TextView humidity;
        public final TextView dewpoint;
        public final TextView wind;
        public final TextView pressure;
        public final TextView visibility;
        public final TextView precip;
        public final TextView sunrise;
        public final TextView sunset;

        public final ImageView windIcon;

        public final TextView feelsLike;
        public final TextView ozone;
        public final TextView cloudCover;
        public final TextView uvIndex;
        public final TextView windDirection;

        public final TextView tempMetric;
        public final LinearLayout subView;
        public final CurrentConditionsListener listener;
        public final TextView precipLabel;
        public final TextView humidityLabel;
        public final TextView dewpointLabel;
        public final TextView uvLabel;
        public final TextView visibilityLabel;
        public final TextView pressureLabel;
        public final TextView ozoneLabel;
        public final TextView cloudCoverLabel;
        public final TextView sunriseLabel;
        public final TextView sunsetLabel;

        public final ImageView precipIcon;
        public final ImageView humidityIcon;
        public final ImageView dewpointIcon;
        public final ImageView uvIcon;
        public final ImageView visibilityIcon;
        public final ImageView pressureIcon;
        public final ImageView ozoneIcon;
        public final ImageView cloudCoverIcon;
        public final ImageView sunriseIcon;
        public final ImageView sunsetIcon;

        public final ImageView feelsLikeIcon;
        /**
         * Each view id must exist in the day_current_conditions layout, because the bind code
         * calls methods on every field without null checks.
         */
        private CurrentViewHolder(View itemView, CurrentConditionsListener listener) {
            super(itemView);

            weatherIcon = itemView.findViewById(R.id.weatherIcon);
            weatherSummary = itemView.findViewById(R.id.weatherSummary);
            temperature = itemView.findViewById(R.id.temperature);
            cardBackground = itemView.findViewById(R.id.cardBackground);
            currentText = itemView.findViewById(R.id.currentWeatherText);
            humidity = itemView.findViewById(R.id.currentHumidity);
            dewpoint = itemView.findViewById(R.id.currentDewpoint);
            wind = itemView.findViewById(R.id.currentWind);
            pressure = itemView.findViewById(R.id.currentPressure);
            visibility = itemView.findViewById(R.id.currentVisibility);
            precip = itemView.findViewById(R.id.currentPrecip);
            sunrise = itemView.findViewById(R.id.currentSunrise);
            sunset = itemView.findViewById(R.id.currentSunset);
            windIcon = itemView.findViewById(R.id.windIcon);
            feelsLike = itemView.findViewById(R.id.currentFeelsLike);
            ozone = itemView.findViewById(R.id.currentOzone);
            cloudCover = itemView.findViewById(R.id.currentCloudCover);
            uvIndex = itemView.findViewById(R.id.currentUvIndex);
            windDirection = itemView.findViewById(R.id.windDirection);
            // A TextView scrolls a marquee only while it is selected, so this lets a long
            // direction name scroll if the layout asks for marquee ellipsizing.
            windDirection.setSelected(true);
            tempMetric = itemView.findViewById(R.id.tempMetric);
            subView = itemView.findViewById(R.id.subView);

            precipIcon = itemView.findViewById(R.id.precipIcon);
            precipLabel = itemView.findViewById(R.id.precipLabel);
            feelsLikeIcon = itemView.findViewById(R.id.feelsLikeIcon);
            humidityIcon = itemView.findViewById(R.id.humidityIcon);
            humidityLabel = itemView.findViewById(R.id.humidityLabel);
            dewpointIcon = itemView.findViewById(R.id.dewpointIcon);
            dewpointLabel = itemView.findViewById(R.id.dewpointLabel);
            uvIcon = itemView.findViewById(R.id.uvIcon);
            uvLabel = itemView.findViewById(R.id.uvLabel);
            visibilityIcon = itemView.findViewById(R.id.visibilityIcon);
            visibilityLabel = itemView.findViewById(R.id.visibilityLabel);
            pressureIcon = itemView.findViewById(R.id.pressureIcon);
            pressureLabel = itemView.findViewById(R.id.pressureLabel);
            ozoneIcon = itemView.findViewById(R.id.ozoneIcon);
            ozoneLabel = itemView.findViewById(R.id.ozoneLabel);
            cloudCoverIcon = itemView.findViewById(R.id.cloudCoverIcon);
            cloudCoverLabel = itemView.findViewById(R.id.cloudCoverLabel);
            sunriseIcon = itemView.findViewById(R.id.sunriseIcon);
            sunriseLabel = itemView.findViewById(R.id.sunriseLabel);
            sunsetIcon = itemView.findViewById(R.id.sunsetIcon);
            sunsetLabel = itemView.findViewById(R.id.sunsetLabel);

            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Passes the clicked view on. What the click does is left entirely to the listener.
         */
        @Override
        public void onClick(View v) {
            listener.onCurrentConditionsClick(v);
        }
    }
    /**
     * Holder for the three day-card layouts. Its click opens the hourly forecast for the tapped
     * day.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView lowTemperature;
        public final TextView highTemperature;
        public final TextView daySummary;
        public final ImageView weatherIcon;
        public final TextView dayOfWeek;
        public final ConstraintLayout cardBackground;
        public final DayListener listener;

        private DayViewHolder(View itemView, DayListener listener){
            super(itemView);

            lowTemperature = itemView.findViewById(R.id.lowTemperature);
            highTemperature = itemView.findViewById(R.id.highTemperature);
            daySummary = itemView.findViewById(R.id.daySummary);
            weatherIcon = itemView.findViewById(R.id.weatherIcon);
            cardBackground = itemView.findViewById(R.id.cardBackground);
            dayOfWeek = itemView.findViewById(R.id.dayOfWeek);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position at click time, so the index stays
            // right even after the list has shifted. Example: a tap at position 4 gives day index
            // 1.
            int index = getAdapterPosition() - HEADER_COUNT;
            // The listener is given as DayListener but used as DayActivity, so any other listener
            // type fails here with ClassCastException.
            DayActivity activity = (DayActivity) listener;
            try {
                // Set before the child activity starts so that DayActivity can tell the child was
                // opened from here.
                activity.openedChildActivity = true;
                Intent intent = new Intent(activity, HourlyActivity.class);
                Log.d("DayActivity", "onDayClick: Clicked index " + index);
                // The day index is looked up in the activity's own lists, not in this adapter's
                // dayList, so both must list the days in the same order.
                Log.d("DayActivity", "onDayClick: There are " + activity.database.countHourlyForecasts(index, activity.selectedLocation.name) + " entries in db");
                intent.putExtra("location", activity.selectedLocation);
                intent.putExtra("position", index);
                intent.putExtra("day_weather", activity.weatherData.dailyForecasts.get(index));
                // The hourly list is wrapped in a new ArrayList, giving the extra its own list
                // object.
                intent.putExtra("hour_weather", new ArrayList(activity.hourlyForecasts.get(index)));
                // Request code 5 is the number under which DayActivity receives the result of this
                // child activity.
                activity.startActivityForResult(intent, 5);
            } catch (IndexOutOfBoundsException e) {
                Log.d("DayActivity", "onDayClick: " + e.toString());
                activity.showError(activity.resources.getString(R.string.error_loading_day));
            }
        }
    }

    /**
     * Holds the three summary texts, their labels and the five timeline images that SUMMARY_CELL
     * binding recolours.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nextHourSummary;
        public final TextView todaySummary;
        public final TextView weekSummary;
        public final ImageView topCircle;
        public final ImageView bottomCircle;
        public final ImageView topLine;
        public final ImageView middleLine;
        public final ImageView bottomLine;

        public final TextView nextHourLabel;
        public final TextView todayLabel;
        public final TextView weekLabel;

        public SummaryViewHolder(View itemView) {
            super(itemView);

            nextHourSummary = itemView.findViewById(R.id.nextHourSummary);
            todaySummary = itemView.findViewById(R.id.todaySummary);
            weekSummary = itemView.findViewById(R.id.weekSummary);
            topCircle = itemView.findViewById(R.id.topOfLineCircle);
            topLine = itemView.findViewById(R.id.topOfLine);
            middleLine = itemView.findViewById(R.id.middleOfLine);
            bottomLine = itemView.findViewById(R.id.bottomOfLine);
            bottomCircle = itemView.findViewById(R.id.bottomOfLineCircle);

            nextHourLabel = itemView.findViewById(R.id.nextHourLabel);
            todayLabel = itemView.findViewById(R.id.todayLabel);
            weekLabel = itemView.findViewById(R.id.weekLabel);
        }
    }

    /**
     * Exists only so the data-source layout has a holder; it keeps no view references and gets no
     * click handling.
     */
    public static class DataSourceViewHolder extends RecyclerView.ViewHolder {

        private DataSourceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the alert banner. rootLayout is the view whose size is set to zero when there are
     * no alerts.
     */
    public static class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout rootLayout;
        public final LinearLayout background;
        public final TextView title;
        public final TextView label;
        public final ImageView icon;
        public final AlertListener listener;

        private AlertViewHolder(View itemView, AlertListener listener){
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootAlertLayout);
            background = itemView.findViewById(R.id.alertBackground);
            title = itemView.findViewById(R.id.weatherAlertTitle);
            label = itemView.findViewById(R.id.weatherAlertLabel);
            icon = itemView.findViewById(R.id.alertIcon);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // As with day cards, the listener must be the DayActivity itself, and the alerts come
            // from the activity's weatherData, not from this adapter's list.
            DayActivity activity = (DayActivity) listener;
            activity.openedChildActivity = true;
            // More than one alert opens the list screen, otherwise the single-alert screen opens.
            // Both get the whole list and the location, and neither waits for a result.
            if (activity.weatherData.alerts.size() > 1) {
                Intent intent = new Intent(activity, AlertsActivity.class);
                intent.putExtra("location", activity.selectedLocation);
                intent.putParcelableArrayListExtra("alerts", activity.weatherData.alerts);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, AlertActivity.class);
                intent.putExtra("location", activity.selectedLocation);
                intent.putParcelableArrayListExtra("alerts", activity.weatherData.alerts);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Both interfaces have no methods; the click handlers rely on the listener being a DayActivity
     * instead of calling through them.
     */
    public interface DayListener {}
    public interface AlertListener {}
    /**
     * The only listener called through its interface: CurrentViewHolder forwards its clicks here.
     */
    public interface CurrentConditionsListener {
        void onCurrentConditionsClick(View view);
    }
}
