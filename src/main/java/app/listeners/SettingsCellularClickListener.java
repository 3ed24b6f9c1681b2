/*
 * Opens the background-update-over-cellular settings dialog: a non-cancelable single-choice list
 * of updateOptions starting at cellularUpdateIndex. Done goes to CellularUpdateSaveListener and
 * Cancel to SilentDismissListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsCellularClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsCellularClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

        builder.setTitle(activity.resources.getString(R.string.background_update_over_cellular));
        // Preselects cellularUpdateIndex. Taps go to pendingCellularUpdateIndex through CellularUpdateSelectListener, and
        // only CellularUpdateSaveListener saves the choice on Done.
        activity.pendingCellularUpdateIndex = activity.cellularUpdateIndex;
        // Example: with cellularUpdateIndex 1, row 1 starts checked; tapping row 2 sets
        // pendingCellularUpdateIndex to 2 while cellularUpdateIndex stays 1 until Done.
        builder.setSingleChoiceItems(activity.labels.updateOptions, activity.cellularUpdateIndex, new CellularUpdateSelectListener(activity));
        // Back presses and outside taps cannot close it, so only Done or Cancel ends the dialog.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new CellularUpdateSaveListener(activity));
        // Cancel does not reset pendingCellularUpdateIndex; it is reset from cellularUpdateIndex
        // each time this dialog opens.
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), SilentDismissListener.instance);

        builder.create().show();
    }
}
