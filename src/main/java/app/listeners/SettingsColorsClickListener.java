/*
 * Opens the colors-represent settings dialog: a non-cancelable single-choice list of
 * conditionOptions starting at colorsIndex. Done goes to ColorsRepresentSaveListener and Cancel
 * only dismisses.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsColorsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsColorsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);

        builder.setTitle(activity.resources.getString(R.string.colors_represent));
        // Preselects colorsIndex. Taps go to pendingColorsIndex, and only
        // ColorsRepresentSaveListener saves the choice on Done.
        activity.pendingColorsIndex = activity.colorsIndex;
        // Example: with colorsIndex 0, row 0 starts checked; tapping row 1 sets pendingColorsIndex
        // to 1 while colorsIndex stays 0 until Done.
        builder.setSingleChoiceItems(activity.labels.conditionOptions, activity.colorsIndex, new ColorsRepresentSelectListener(activity));
        // Back presses and outside taps cannot close it, so only Done or Cancel ends it.
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new ColorsRepresentSaveListener(activity));
        // Cancel leaves pendingColorsIndex as tapped; the next opening resets it from colorsIndex.
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), ColorsRepresentCancelListener.INSTANCE);

        builder.create().show();
    }
}
