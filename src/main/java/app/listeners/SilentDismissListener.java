/*
 * Stateless button handler shared through one instance; pressing it closes the dialog and changes
 * no settings field or stored value.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class SilentDismissListener implements DialogInterface.OnClickListener {
    public static final SilentDismissListener instance = new SilentDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads SettingsActivity's static field; the value is not used.
        int defaultPosition = SettingsActivity.DEFAULT_POSITION;
        dialogInterface.dismiss();
    }
}
