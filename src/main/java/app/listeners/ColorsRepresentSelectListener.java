/*
 * Keeps the colors dialog's current choice on the settings activity as a row index, without
 * storing any setting itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Records the tapped row in pendingColorsIndex for the colors dialog.
 */
public final class ColorsRepresentSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public ColorsRepresentSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each tap overwrites the field, so only the last tapped row remains.
        activity.pendingColorsIndex = which;
    }
}
