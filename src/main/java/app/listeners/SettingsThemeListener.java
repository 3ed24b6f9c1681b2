/*
 * Done handler for the theme dialog. It commits pendingThemeIndex, shows the chosen label, writes
 * the matching value under "theme" in prefs, and recreates the activity only when the stored theme
 * changed.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

import app.util.StringUtils;

public final class SettingsThemeListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsThemeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.activity;
        activity.themeIndex = activity.pendingThemeIndex;

        // Read before writing so the comparison below sees the old value.
        final String savedTheme = activity.prefs.getTheme();

        // themeIndex indexes both labels.themes and LanguageList.themeValues, so the two arrays
        // must line up by position.
        String temp = activity.currentPrefix + activity.labels.themes[activity.themeIndex];
        activity.currentThemeView.setText(temp);
        StringUtils.putString(activity.prefs, "theme",
                LanguageList.themeValues[activity.themeIndex]);

        // Choosing the theme already stored skips recreate and so avoids a restart.
        if (!savedTheme.equals(activity.prefs.getTheme())) {
            activity.recreate();
        }
    }
}
