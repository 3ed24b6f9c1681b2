package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in spareIndex1, which SettingsUnitsListener commits on Done.
 */
public final class SettingsIndexListenerO implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsIndexListenerO(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.spareIndex1 = which;
    }
}
