package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in pendingCellularUpdateIndex for the cellular update dialog.
 */
public final class CellularUpdateSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public CellularUpdateSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingCellularUpdateIndex = which;
    }
}
