/*
 * Opens the auto-update-interval settings dialog: a non-cancelable single-choice list of
 * intervalOptions starting at intervalIndex. Done goes to AutoUpdateIntervalListener and Cancel to
 * NoOpDismissListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsIntervalClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsIntervalClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

        builder.setTitle(activity.resources.getString(R.string.auto_update_interval));
        // Preselects intervalIndex. Taps go to pendingIntervalIndex, and AutoUpdateIntervalListener
        // handles Done.
        activity.pendingIntervalIndex = activity.intervalIndex;
        // Example: with intervalIndex 2, row 2 starts checked; tapping row 0 sets
        // pendingIntervalIndex to 0 while intervalIndex stays 2 until Done.
        builder.setSingleChoiceItems(activity.labels.intervalOptions, activity.intervalIndex, new IntervalSelectListener(activity));
        // Back presses and outside taps cannot close it, so only Done or Cancel ends it.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new AutoUpdateIntervalListener(activity));
        // Cancel leaves pendingIntervalIndex as tapped; the next opening resets it from
        // intervalIndex.
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), NoOpDismissListener.instance);

        builder.create().show();
    }
}
