/*
 * Lists the app settings and lets the user change them. onCreate finds each stored preference's
 * position in its LanguageList values array, stores it as both the current and pending index, and
 * shows the SettingsLabels entry at that position in the row's value view. Each row's click
 * listener gets the activity itself, whose public fields hold these indices and views. A stored
 * value matching no choice falls back to DEFAULT_POSITION. The last rows open the website,
 * feedback, a social link and UpgradeActivity.
 */
package com.lorvovex.weather.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.DateFormatDialogClickListener;
import app.listeners.DayLanguageDialogClickListener;
import app.listeners.LanguageDialogClickListener;
import app.listeners.OpenWebsiteClickListener;
import app.listeners.SendFeedbackClickListener;
import app.listeners.SettingsCellularClickListener;
import app.listeners.SettingsColorsClickListener;
import app.listeners.SettingsIntervalClickListener;
import app.listeners.SettingsTimeClickListener;
import app.listeners.SettingsTwitterClickListener;
import app.listeners.SettingsUnitsClickListener;
import app.listeners.TemperatureUnitDialogClickListener;
import app.listeners.ThemeDialogClickListener;
import app.settings.SettingsLabels;
import app.settings2.AppPreferences;
import app.settings2.LanguageList;
import app.settings2.ThemeHelper;

import com.lorvovex.weather.R;

import java.util.Arrays;

/**
 * One row per setting, each showing its current choice and opening its dialog. Each setting's
 * index holds its current choice; a dialog's taps go to its pending index and are committed on
 * Done.
 */
public class SettingsActivity extends AppCompatActivity {
    // The position used when a stored value is not among a setting's choices
    public static int DEFAULT_POSITION = 0;
    // Read by the shared Cancel handlers; nothing sets it
    public static int adLoader = 0;

    public AppPreferences prefs;
    public Resources resources;
    /**
     * Label arrays are indexed by the same positions as the LanguageList values arrays, so label i
     * names value i; a label array shorter than its values array would throw on the lookup below.
     */
    public SettingsLabels labels;
    /**
     * Put before every row's label; empty here, so the label shows alone.
     */
    public String currentPrefix = "";

    /**
     * Each row's value view, kept so its text can be reached after onCreate.
     */
    public TextView currentUnitView;
    public TextView currentDateView;
    public TextView currentTimeView;
    public TextView currentIntervalView;
    public TextView currentThemeView;
    public TextView currentDayLanguageView;
    public TextView currentTempMetricView;
    public TextView currentIntervalCellularView;
    public TextView currentColorsView;
    public TextView currentLanguageView;

    /**
     * Positions into the matching LanguageList values arrays, not the stored values themselves.
     */
    public int unitIndex;
    public int dateFormatIndex;
    public int timeFormatIndex;
    public int intervalIndex;
    public int themeIndex;
    public int dayLanguageIndex;        // day labels
    public int tempMetricIndex;         // main temperature
    public int cellularUpdateIndex;     // background updates over cellular
    public int colorsIndex;             // colours represent
    public int languageIndex;

    public int pendingUnitIndex;
    public int pendingDateFormatIndex;
    public int pendingTimeFormatIndex;
    public int pendingIntervalIndex;
    public int pendingThemeIndex;
    public int pendingDayLanguageIndex;
    public int pendingTempMetricIndex;
    public int pendingCellularUpdateIndex;
    public int pendingColorsIndex;
    public int pendingLanguageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the layout inflates with the chosen theme
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = AppPreferences.getInstance(this);
        // Localized resources, used for the toolbar title.
        resources = app.theme.util.ViewUtils.createLocalizedResources(this);
        labels = new SettingsLabels(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar may be absent, so the title and up button are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resources.getString(R.string.settings));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each index starts at the stored choice, and its pending pick with it
        pendingUnitIndex = unitIndex = position(LanguageList.unitValues, prefs.getUnits());
        pendingDateFormatIndex = dateFormatIndex = position(LanguageList.dateFormatValues, prefs.getDateFormat());
        pendingTimeFormatIndex = timeFormatIndex = position(LanguageList.timeFormatValues, prefs.getTimeFormat());
        // The interval is an int compared with ==, so it is matched here instead of through
        // position. The loop does not break, so with duplicate values the last match wins; no
        // match leaves DEFAULT_POSITION, e.g. a stored interval not in the list shows as choice 0.
        int interval = prefs.getAutoUpdateInterval();
        pendingIntervalIndex = intervalIndex = DEFAULT_POSITION;
        for (int i = 0; i < LanguageList.intervalValues.length; i++) {
            if (LanguageList.intervalValues[i] == interval) {
                pendingIntervalIndex = intervalIndex = i;
            }
        }
        pendingThemeIndex = themeIndex = position(LanguageList.themeValues, prefs.getTheme());
        // Read straight from the shared preferences; when unset, "today_tomorrow" is the value
        // looked up.
        pendingDayLanguageIndex = dayLanguageIndex = position(LanguageList.dayLanguageValues,
                prefs.prefs().getString("day_language", "today_tomorrow"));
        pendingTempMetricIndex = tempMetricIndex = position(LanguageList.mainTemperatureValues, prefs.getMainTemperature());
        // The boolean becomes 1 or 0 and is boxed to an Integer, so it matches only if
        // cellularValues holds Integers equal to these.
        pendingCellularUpdateIndex = cellularUpdateIndex = position(LanguageList.cellularValues,
                prefs.isBackgroundUpdateOnCellular() ? 1 : 0);
        pendingColorsIndex = colorsIndex = position(LanguageList.colorsValues, prefs.getColorMode());
        // The raw value, so "auto" shows as automatic
        pendingLanguageIndex = languageIndex = position(LanguageList.languageValues, prefs.resolveLanguage(true));

        // Each row shows the label at its current index; the listener is built with this activity.
        currentUnitView = showRow(R.id.unitsRow, R.id.currentUnit, labels.unitSystems[unitIndex],
                new SettingsUnitsClickListener(this));
        currentDateView = showRow(R.id.dateFormatRow, R.id.currentDate, labels.dateFormats[dateFormatIndex],
                new DateFormatDialogClickListener(this));
        currentTimeView = showRow(R.id.timeFormatRow, R.id.currentTime, labels.timeFormats[timeFormatIndex],
                new SettingsTimeClickListener(this));
        currentIntervalView = showRow(R.id.intervalRow, R.id.currentInterval, labels.intervalOptions[intervalIndex],
                new SettingsIntervalClickListener(this));
        currentThemeView = showRow(R.id.themeRow, R.id.currentTheme, labels.themes[themeIndex],
                new ThemeDialogClickListener(this));
        currentDayLanguageView = showRow(R.id.dayLanguageRow, R.id.currentDayLanguage, labels.dayLabels[dayLanguageIndex],
                new DayLanguageDialogClickListener(this));
        currentTempMetricView = showRow(R.id.tempMetricRow, R.id.currentTempMetric, labels.temperatureTypes[tempMetricIndex],
                new TemperatureUnitDialogClickListener(this));
        currentIntervalCellularView = showRow(R.id.cellularRow, R.id.currentIntervalCellular,
                labels.updateOptions[cellularUpdateIndex], new SettingsCellularClickListener(this));
        currentColorsView = showRow(R.id.colorsRow, R.id.currentColors, labels.conditionOptions[colorsIndex],
                new SettingsColorsClickListener(this));
        currentLanguageView = showRow(R.id.languageRow, R.id.currentLanguage, labels.languages[languageIndex],
                new LanguageDialogClickListener(this));

        findViewById(R.id.websiteRow).setOnClickListener(new OpenWebsiteClickListener(this));
        findViewById(R.id.feedbackRow).setOnClickListener(new SendFeedbackClickListener(this));
        findViewById(R.id.twitterRow).setOnClickListener(new SettingsTwitterClickListener(this));
        // The upgrade row opens the subscription screen on top of this one.
        findViewById(R.id.upgradeRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, UpgradeActivity.class));
            }
        });
    }

    // Shows the row's current choice and opens its dialog on a tap
    private TextView showRow(int rowId, int valueId, String label, View.OnClickListener listener) {
        // The whole row takes the tap, not only the value text.
        findViewById(rowId).setOnClickListener(listener);
        TextView valueView = findViewById(valueId);
        valueView.setText(currentPrefix + label);
        return valueView;
    }

    // The position of a stored value among a setting's choices
    private static int position(Object[] values, Object value) {
        // Matching uses equals: with values {"metric", "imperial"}, "imperial" gives 1, while
        // "kelvin" gives -1 and becomes DEFAULT_POSITION.
        int index = Arrays.asList(values).indexOf(value);
        return index < 0 ? DEFAULT_POSITION : index;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
