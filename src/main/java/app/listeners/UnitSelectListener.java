package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in pendingUnitIndex, which SettingsUnitsListener commits on Done.
 */
public final class UnitSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public UnitSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingUnitIndex = which;
    }
}
