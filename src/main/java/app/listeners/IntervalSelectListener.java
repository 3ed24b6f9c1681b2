/*
 * Single-choice row handler for the interval dialog built by SettingsIntervalClickListener; it
 * stores the tapped row index in pendingIntervalIndex and neither saves nor closes anything.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class IntervalSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public IntervalSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingIntervalIndex = which;
    }
}
