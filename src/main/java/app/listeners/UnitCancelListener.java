/*
 * Stateless singleton cancel handler for the units dialog; it only dismisses, so unitIndex stays
 * as it was.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

public final class UnitCancelListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance, since no state is held.
     */
    public static final UnitCancelListener INSTANCE = new UnitCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int adLoader = SettingsActivity.adLoader;
        dialog.dismiss();
    }
}
