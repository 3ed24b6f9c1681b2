/*
 * Shared, stateless dialog button handler that only dismisses its dialog; no settings field or
 * stored preference changes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads SettingsActivity's static field; the value is not used.
        int defaultPosition = SettingsActivity.DEFAULT_POSITION;
        dialogInterface.dismiss();
    }
}
