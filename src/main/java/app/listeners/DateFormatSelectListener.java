/*
 * Records each tapped row index of the date-format dialog in pendingDateFormatIndex without
 * closing the dialog; nothing is shown or stored until Done.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class DateFormatSelectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DateFormatSelectListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.settingsActivity.pendingDateFormatIndex = i;
    }
}
