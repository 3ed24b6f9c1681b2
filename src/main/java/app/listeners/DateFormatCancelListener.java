package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Shared stateless Cancel handler. It only dismisses, so dateFormatIndex and the stored date format stay
 * unchanged.
 */
public final class DateFormatCancelListener implements DialogInterface.OnClickListener {
    public static final DateFormatCancelListener instance = new DateFormatCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads SettingsActivity's static field; the value is not used.
        int defaultPosition = SettingsActivity.DEFAULT_POSITION;
        dialogInterface.dismiss();
    }
}
