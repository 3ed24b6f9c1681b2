/*
 * Builds and shows a new temperature-unit picker on every click and leaves the choice itself to
 * the listeners it wires in.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Opens the temperature-unit dialog with tempMetricIndex preselected. Taps go to
 * MainTemperatureSelectListener, Done to MainTemperatureListener, and Cancel to
 * MainTemperatureCancelListener.INSTANCE.
 */
public final class TemperatureUnitDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public TemperatureUnitDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.temp_metric));
        // The pending pick is seeded from tempMetricIndex before the dialog opens, so Done with no
        // tap keeps the current unit, and a pick from a cancelled earlier dialog is discarded.
        settingsActivity.pendingTempMetricIndex = settingsActivity.tempMetricIndex;
        // The rows are labels.temperatureTypes, with the current index checked.
        builder.setSingleChoiceItems(settingsActivity.labels.temperatureTypes, settingsActivity.tempMetricIndex, new MainTemperatureSelectListener(settingsActivity));
        // Cancelling is turned off, so a back press or an outside tap cannot close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new MainTemperatureListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), MainTemperatureCancelListener.INSTANCE);
        builder.create().show();
    }
}
