/*
 * Applies the cellular background-update choice from a dialog. The button index is ignored, and
 * pendingCellularUpdateIndex decides both the label and the stored boolean.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.AppPreferences;
import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Copies pendingCellularUpdateIndex into cellularUpdateIndex, then updates its label and the stored flag.
 */
public final class CellularUpdateSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public CellularUpdateSaveListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.settingsActivity;
        settingsActivity.cellularUpdateIndex = settingsActivity.pendingCellularUpdateIndex;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingsActivity.currentPrefix);
        // The label shown is currentPrefix plus updateOptions at the chosen index.
        stringBuilder.append(settingsActivity.labels.updateOptions[settingsActivity.cellularUpdateIndex]);
        String label = stringBuilder.toString();
        settingsActivity.currentIntervalCellularView.setText(label);
        AppPreferences appPreferences = settingsActivity.prefs;
        // The flag is true only when the cellularValues entry at that index equals 1; an entry of
        // 0 or any other number stores false under "background_update_cellular".
        boolean z = LanguageList.cellularValues[settingsActivity.cellularUpdateIndex].intValue() == 1;
        appPreferences.edit2().putBoolean("background_update_cellular", z).commit();
    }
}
