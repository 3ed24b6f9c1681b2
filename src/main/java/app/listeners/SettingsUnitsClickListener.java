/*
 * Opens the units settings dialog: a non-cancelable single-choice list of unitSystems starting at
 * unitIndex. Done goes to SettingsUnitsListener and Cancel to UnitCancelListener, which only
 * dismisses.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsUnitsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsUnitsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

        builder.setTitle(activity.resources.getString(R.string.units));
        // Preselects unitIndex. Taps go to pendingUnitIndex, and
        // SettingsUnitsListener saves it on Done.
        activity.pendingUnitIndex = activity.unitIndex;
        // Example: with unitIndex 1, row 1 starts checked; tapping row 0 sets pendingUnitIndex to
        // 0 while unitIndex stays 1 until Done.
        builder.setSingleChoiceItems(activity.labels.unitSystems, activity.unitIndex, new UnitSelectListener(activity));
        // Back presses and outside taps cannot close it, so only Done or Cancel ends it.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new SettingsUnitsListener(activity));
        // Cancel leaves pendingUnitIndex as tapped; the next opening resets it from unitIndex.
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), UnitCancelListener.INSTANCE);

        builder.create().show();
    }
}
