/*
 * Records the tapped row of the time-format dialog in pendingTimeFormatIndex; it neither saves nor
 * closes, so only the Done handler makes the choice take effect.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class TimeFormatSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public TimeFormatSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingTimeFormatIndex = which;
    }
}
