/*
 * Builds the localized display strings for the settings choices once, when the object is
 * constructed, and stores them in fixed-size public arrays. Every label comes from one Resources
 * object made from the given context. Each array's size must equal the number of assignments made
 * to it: an extra index throws ArrayIndexOutOfBoundsException, and a skipped index stays null.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;

import com.lorvovex.weather.R;

public class SettingsLabels {
    // Localized labels for several settings; the index of each label matches its option.
    public final String[] intervalOptions = new String[7];
    public final String[] updateOptions = new String[2];
    public final String[] conditionOptions = new String[2];
    public final String[] dateFormats = new String[2];
    public final String[] dayLabels = new String[2];
    public final String[] languages = new String[5];
    public final String[] temperatureTypes = new String [2];
    public final String[] themes = new String[3];
    public final String[] timeFormats = new String[2];
    public final String[] unitSystems = new String[4];

    public SettingsLabels(Context context){
        // Every label below is read from this single Resources object, so how it is created
        // decides the language of all of them at once.
        Resources resources = app.theme.util.ViewUtils.createLocalizedResources(context);

        // Update interval options
        intervalOptions[0] = resources.getString(R.string.one_hour);
        intervalOptions[1] = resources.getString(R.string.one_hour_thirty);
        intervalOptions[2] = resources.getString(R.string.two_hours);
        intervalOptions[3] = resources.getString(R.string.three_hours);
        intervalOptions[4] = resources.getString(R.string.four_hours);
        intervalOptions[5] = resources.getString(R.string.five_hours);
        // Disabled is last, at index 6, after the six durations. Adding an interval before it
        // shifts that index, and the array size must grow to match.
        intervalOptions[6] = resources.getString(R.string.disabled);

        // Network update options
        updateOptions[0] = resources.getString(R.string.update_only_wifi);
        updateOptions[1] = resources.getString(R.string.update_cell_wifi);

        // Condition options
        conditionOptions[0] = resources.getString(R.string.conditions);
        conditionOptions[1] = resources.getString(R.string.temperature);

        // Date format options
        dateFormats[0] = resources.getString(R.string.date_month_day);
        dateFormats[1] = resources.getString(R.string.date_day_month);

        // Day format options
        dayLabels[0] = resources.getString(R.string.today_tomorrow);
        dayLabels[1] = resources.getString(R.string.day_of_the_week);

        // Language options
        languages[0] = resources.getString(R.string.auto);
        // Index 0 is the automatic choice and uses the same R.string.auto text as themes[0]. The
        // named languages follow at indexes 1 through 4.
        languages[1] = resources.getString(R.string.english);
        languages[2] = resources.getString(R.string.french);
        languages[3] = resources.getString(R.string.german);
        languages[4] = resources.getString(R.string.spanish);

        // Temperature type options
        temperatureTypes[0] = resources.getString(R.string.real_temperature);
        temperatureTypes[1] = resources.getString(R.string.feels_like_temperature);

        // Theme options
        themes[0] = resources.getString(R.string.auto);
        themes[1] = resources.getString(R.string.dark);
        themes[2] = resources.getString(R.string.light);

        // Time format options
        timeFormats[0] = resources.getString(R.string.time_format_12h);
        timeFormats[1] = resources.getString(R.string.time_format_24h);

        // Unit type options
        unitSystems[0] = resources.getString(R.string.usa_metric);
        unitSystems[1] = resources.getString(R.string.canada_metric);
        unitSystems[2] = resources.getString(R.string.si_metric);
        // The array is sized for exactly these four unit systems, so a fifth system needs a larger
        // array as well.
        unitSystems[3] = resources.getString(R.string.uk_metric);
    }
}
