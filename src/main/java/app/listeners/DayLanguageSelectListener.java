/*
 * Stores each tapped row index of the day-language dialog in pendingDayLanguageIndex; the dialog
 * stays open and nothing is saved until Done.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class DayLanguageSelectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DayLanguageSelectListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.settingsActivity.pendingDayLanguageIndex = i;
    }
}
