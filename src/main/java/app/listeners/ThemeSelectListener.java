/*
 * Stores each tapped row index of the theme dialog in pendingThemeIndex; the dialog stays open,
 * and the theme is applied only on Done.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class ThemeSelectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ThemeSelectListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.settingsActivity.pendingThemeIndex = i;
    }
}
