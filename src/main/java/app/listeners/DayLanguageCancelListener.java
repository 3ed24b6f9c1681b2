/*
 * Shared, stateless Cancel handler of the day-language dialog; it only closes the dialog, so
 * dayLanguageIndex and the stored setting stay as they were.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class DayLanguageCancelListener implements DialogInterface.OnClickListener {
    public static final DayLanguageCancelListener instance = new DayLanguageCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads SettingsActivity's static field; the value is not used.
        int defaultPosition = SettingsActivity.DEFAULT_POSITION;
        dialogInterface.dismiss();
    }
}
