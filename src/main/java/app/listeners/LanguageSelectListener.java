/*
 * Puts each tapped row index of the language dialog into pendingLanguageIndex and leaves the
 * dialog open; nothing is applied until Done.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public LanguageSelectListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.settingsActivity.pendingLanguageIndex = i;
    }
}
