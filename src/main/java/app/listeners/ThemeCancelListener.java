/*
 * Shared Cancel handler of the theme dialog; it only dismisses, so themeIndex and the stored theme
 * stay unchanged, and the next opening resets the pending pick.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class ThemeCancelListener implements DialogInterface.OnClickListener {
    public static final ThemeCancelListener instance = new ThemeCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads SettingsActivity's static field; the value is not used.
        int defaultPosition = SettingsActivity.DEFAULT_POSITION;
        dialogInterface.dismiss();
    }
}
