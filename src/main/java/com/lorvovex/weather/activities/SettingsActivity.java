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
 * One row per setting, each showing its current choice and opening its dialog. The index fields
 * carry the names the dialog listeners read; the comment beside each says which setting it holds.
 * A dialog's taps go to the setting's spareIndex and are committed on Done.
 */
public class SettingsActivity extends AppCompatActivity {
    // The position used when a stored value is not among a setting's choices
    public static int DEFAULT_POSITION = 0;
    // Read by the shared Cancel handlers; nothing sets it
    public static int adLoader = 0;

    public AppPreferences prefs;
    public Resources resources;
    public SettingsLabels labels;
    public String currentPrefix = "";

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

    public int languageIndex;           // units
    public int unitIndex;               // date format
    public int dateFormatIndex;         // time format
    public int timeFormatIndex;         // update interval
    public int intervalIndex;           // theme
    public int dayLanguageIndex;        // day labels
    public int tempMetricIndex;         // main temperature
    public int cellularUpdateIndex;     // background updates over cellular
    public int cellularIntervalIndex;   // colours represent
    public int colorsIndex;             // language

    public int spareIndex1;
    public int spareIndex2;
    public int spareIndex3;
    public int spareIndex4;
    public int spareIndex5;
    public int spareIndex6;
    public int spareIndex7;
    public int spareIndex8;
    public int spareIndex9;
    public int spareIndex10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the layout inflates with the chosen theme
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = AppPreferences.getInstance(this);
        resources = app.theme.util.ViewUtils.createLocalizedResources(this);
        labels = new SettingsLabels(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resources.getString(R.string.settings));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each index starts at the stored choice, and its pending pick with it
        spareIndex1 = languageIndex = position(LanguageList.unitValues, prefs.getUnits());
        spareIndex2 = unitIndex = position(LanguageList.dateFormatValues, prefs.getDateFormat());
        spareIndex3 = dateFormatIndex = position(LanguageList.timeFormatValues, prefs.getTimeFormat());
        int interval = prefs.getAutoUpdateInterval();
        spareIndex4 = timeFormatIndex = DEFAULT_POSITION;
        for (int i = 0; i < LanguageList.intervalValues.length; i++) {
            if (LanguageList.intervalValues[i] == interval) {
                spareIndex4 = timeFormatIndex = i;
            }
        }
        spareIndex5 = intervalIndex = position(LanguageList.themeValues, prefs.getTheme());
        spareIndex6 = dayLanguageIndex = position(LanguageList.dayLanguageValues,
                prefs.prefs().getString("day_language", "today_tomorrow"));
        spareIndex7 = tempMetricIndex = position(LanguageList.mainTemperatureValues, prefs.getMainTemperature());
        spareIndex8 = cellularUpdateIndex = position(LanguageList.cellularValues,
                prefs.isBackgroundUpdateOnCellular() ? 1 : 0);
        spareIndex9 = cellularIntervalIndex = position(LanguageList.colorsValues, prefs.getColorMode());
        // The raw value, so "auto" shows as automatic
        spareIndex10 = colorsIndex = position(LanguageList.languageValues, prefs.resolveLanguage(true));

        currentUnitView = showRow(R.id.unitsRow, R.id.currentUnit, labels.unitSystems[languageIndex],
                new SettingsUnitsClickListener(this));
        currentDateView = showRow(R.id.dateFormatRow, R.id.currentDate, labels.dateFormats[unitIndex],
                new DateFormatDialogClickListener(this));
        currentTimeView = showRow(R.id.timeFormatRow, R.id.currentTime, labels.timeFormats[dateFormatIndex],
                new SettingsTimeClickListener(this));
        currentIntervalView = showRow(R.id.intervalRow, R.id.currentInterval, labels.intervalOptions[timeFormatIndex],
                new SettingsIntervalClickListener(this));
        currentThemeView = showRow(R.id.themeRow, R.id.currentTheme, labels.themes[intervalIndex],
                new ThemeDialogClickListener(this));
        currentDayLanguageView = showRow(R.id.dayLanguageRow, R.id.currentDayLanguage, labels.dayLabels[dayLanguageIndex],
                new DayLanguageDialogClickListener(this));
        currentTempMetricView = showRow(R.id.tempMetricRow, R.id.currentTempMetric, labels.temperatureTypes[tempMetricIndex],
                new TemperatureUnitDialogClickListener(this));
        currentIntervalCellularView = showRow(R.id.cellularRow, R.id.currentIntervalCellular,
                labels.updateOptions[cellularUpdateIndex], new SettingsCellularClickListener(this));
        currentColorsView = showRow(R.id.colorsRow, R.id.currentColors, labels.conditionOptions[cellularIntervalIndex],
                new SettingsColorsClickListener(this));
        currentLanguageView = showRow(R.id.languageRow, R.id.currentLanguage, labels.languages[colorsIndex],
                new LanguageDialogClickListener(this));

        findViewById(R.id.websiteRow).setOnClickListener(new OpenWebsiteClickListener(this));
        findViewById(R.id.feedbackRow).setOnClickListener(new SendFeedbackClickListener(this));
        findViewById(R.id.twitterRow).setOnClickListener(new SettingsTwitterClickListener(this));
        findViewById(R.id.upgradeRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, UpgradeActivity.class));
            }
        });
    }

    // Shows the row's current choice and opens its dialog on a tap
    private TextView showRow(int rowId, int valueId, String label, View.OnClickListener listener) {
        findViewById(rowId).setOnClickListener(listener);
        TextView valueView = findViewById(valueId);
        valueView.setText(currentPrefix + label);
        return valueView;
    }

    // The position of a stored value among a setting's choices
    private static int position(Object[] values, Object value) {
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
