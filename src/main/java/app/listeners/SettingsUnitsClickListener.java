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
        // Preselects languageIndex, which holds the units choice. Taps go to spareIndex1, and
        // SettingsUnitsListener saves it on Done.
        activity.spareIndex1 = activity.languageIndex;
        builder.setSingleChoiceItems(activity.labels.unitSystems, activity.languageIndex, new SettingsIndexListenerO(activity));
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new SettingsUnitsListener(activity));
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), SettingsDismissListenerD.INSTANCE);

        builder.create().show();
    }
}
