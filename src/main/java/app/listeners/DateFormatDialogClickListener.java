/*
 * Builds and shows the date-format picker each time its view is clicked. Each time it wires in a
 * fresh select listener and a fresh save listener bound to the activity, plus the shared cancel
 * instance.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Opens the date-format dialog with dateFormatIndex preselected and pending in pendingDateFormatIndex, which taps
 * set. Done copies it into dateFormatIndex and saves it, and Cancel dismisses without changes.
 */
public final class DateFormatDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DateFormatDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.date_format));
        // Resetting the pending pick first discards any tap left over from a cancelled earlier
        // dialog; e.g. with dateFormatIndex 1, tapping 3 and then Cancel, a later opening followed
        // by an immediate Done keeps 1.
        settingsActivity.pendingDateFormatIndex = settingsActivity.dateFormatIndex;
        builder.setSingleChoiceItems(settingsActivity.labels.dateFormats, settingsActivity.dateFormatIndex, new DateFormatSelectListener(settingsActivity));
        // Back press and outside taps cannot close the dialog, so only Done or Cancel ends it.
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new DateFormatSaveListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), DateFormatCancelListener.instance);
        builder.create().show();
    }
}
