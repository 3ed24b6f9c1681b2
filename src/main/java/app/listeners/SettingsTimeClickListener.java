/*
 * Click handler that opens the time-format settings dialog, a non-cancelable single-choice list of
 * timeFormats. The row chosen is held in pendingTimeFormatIndex until Done commits it; Cancel only
 * closes the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsTimeClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens a single-choice dialog preselected at timeFormatIndex. Tapping a row only records it
     * through TimeFormatSelectListener, and Done hands the choice to TimeFormatListener.
     */
    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        builder.setTitle(activity.resources.getString(R.string.time_format));

        // Reset on every opening, so a row tapped before an earlier Cancel is not carried into
        // this dialog.
        activity.pendingTimeFormatIndex = activity.timeFormatIndex;
        // Example: with timeFormatIndex 0, row 0 starts checked; tapping row 1 sets
        // pendingTimeFormatIndex to 1 while timeFormatIndex stays 0.
        builder.setSingleChoiceItems(activity.labels.timeFormats, activity.timeFormatIndex, new TimeFormatSelectListener(activity));
        // Back presses and outside taps cannot close it, so only the two buttons end it.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new TimeFormatListener(activity));
        // Cancel only dismisses, leaving timeFormatIndex unchanged.
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), TimeFormatCancelListener.INSTANCE);

        builder.create().show();
    }
}
