/*
 * Done handler for the language dialog. It commits pendingLanguageIndex, shows the chosen label,
 * writes the matching value under "language" in prefs, and recreates the activity only when the
 * stored language changed.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

import app.util.StringUtils;

public final class SettingsLanguageListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsLanguageListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.activity;
        activity.languageIndex = activity.pendingLanguageIndex;

        // Read before writing so the comparison below sees the old value.
        final String savedLanguage = activity.prefs.getLanguage();

        // languageIndex indexes both labels.languages and LanguageList.languageValues, so the two
        // arrays must line up by position.
        String temp = activity.currentPrefix + activity.labels.languages[activity.languageIndex];
        activity.currentLanguageView.setText(temp);
        StringUtils.putString(activity.prefs, "language",
                LanguageList.languageValues[activity.languageIndex]);

        // Picking the language already stored skips recreate and so avoids a restart.
        if (!savedLanguage.equals(activity.prefs.getLanguage())) {
            activity.recreate();
        }
    }
}
