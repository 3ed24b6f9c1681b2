/*
 * Stateless singleton cancel handler for a settings dialog; it only dismisses the dialog, leaving
 * every SettingsActivity index as it was.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class LanguageCancelListener implements DialogInterface.OnClickListener {

    /**
     * Shared, as there are no fields.
     */
    public static final LanguageCancelListener INSTANCE = new LanguageCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int adLoader = SettingsActivity.adLoader;
        dialog.dismiss();
    }
}
