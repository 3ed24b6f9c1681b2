/*
 * Applies the auto-update interval picked in a dialog once its button is pressed. It ignores the
 * button index it is passed and relies on pendingIntervalIndex having been set beforehand.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.AppPreferences;
import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Copies pendingIntervalIndex into intervalIndex, then shows the matching label and saves the matching
 * interval value.
 */
public final class AutoUpdateIntervalListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public AutoUpdateIntervalListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.settingsActivity;
        settingsActivity.intervalIndex = settingsActivity.pendingIntervalIndex;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingsActivity.currentPrefix);
        // The label is currentPrefix followed by intervalOptions at the chosen index.
        stringBuilder.append(settingsActivity.labels.intervalOptions[settingsActivity.intervalIndex]);
        String label = stringBuilder.toString();
        settingsActivity.currentIntervalView.setText(label);
        AppPreferences appPreferences = settingsActivity.prefs;
        // intervalOptions and LanguageList.intervalValues are read at the same index, so both must
        // list the options in the same order; index 2 shows intervalOptions[2] and stores
        // intervalValues[2] as an int under "auto_update_interval".
        appPreferences.edit2().putInt("auto_update_interval", LanguageList.intervalValues[settingsActivity.intervalIndex]).commit();
    }
}
