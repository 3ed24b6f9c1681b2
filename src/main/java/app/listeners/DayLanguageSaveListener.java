/*
 * Done handler of the day-language dialog. Its button index argument goes unused, and the pick is
 * whatever pendingDayLanguageIndex holds at that moment.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Done handler of the day-language dialog. It copies the pending pick from pendingDayLanguageIndex into
 * dayLanguageIndex and updates its label and the "day_language" setting.
 */
public final class DayLanguageSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DayLanguageSaveListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.settingsActivity;
        settingsActivity.dayLanguageIndex = settingsActivity.pendingDayLanguageIndex;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingsActivity.currentPrefix);
        // The label is currentPrefix followed by dayLabels at the chosen index.
        stringBuilder.append(settingsActivity.labels.dayLabels[settingsActivity.dayLanguageIndex]);
        String label = stringBuilder.toString();
        settingsActivity.currentDayLanguageView.setText(label);
        // The stored value comes from LanguageList.dayLanguageValues at the same index, so that
        // array must follow the order of dayLabels; index 0 stores dayLanguageValues[0].
        app.util.StringUtils.putString(settingsActivity.prefs, "day_language", LanguageList.dayLanguageValues[settingsActivity.dayLanguageIndex]);
    }
}
