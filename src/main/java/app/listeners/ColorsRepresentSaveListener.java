/*
 * Applies the colors choice from a dialog, ignoring the button index passed in. It relies on
 * pendingColorsIndex, which must be a valid index into both conditionOptions and
 * LanguageList.colorsValues.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Copies pendingColorsIndex into colorsIndex, then updates currentColorsView and the
 * "colors_represent" setting from that index.
 */
public final class ColorsRepresentSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ColorsRepresentSaveListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.settingsActivity;
        settingsActivity.colorsIndex = settingsActivity.pendingColorsIndex;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingsActivity.currentPrefix);
        // The label is currentPrefix followed by conditionOptions at colorsIndex.
        stringBuilder.append(settingsActivity.labels.conditionOptions[settingsActivity.colorsIndex]);
        String label = stringBuilder.toString();
        settingsActivity.currentColorsView.setText(label);
        // colorsValues is read at the same index as the label, so both arrays must list the
        // choices in the same order.
        app.util.StringUtils.putString(settingsActivity.prefs, "colors_represent", LanguageList.colorsValues[settingsActivity.colorsIndex]);
    }
}
