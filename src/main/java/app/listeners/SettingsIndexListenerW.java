package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in spareIndex9 for the colors dialog.
 */
public final class SettingsIndexListenerW implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsIndexListenerW(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.spareIndex9 = which;
    }
}
