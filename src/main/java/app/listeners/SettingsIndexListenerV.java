package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in spareIndex8 for the cellular update dialog.
 */
public final class SettingsIndexListenerV implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsIndexListenerV(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.spareIndex8 = which;
    }
}
