package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import b.b.c.e_2;

public final class SettingsUnitsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsUnitsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        e_2.a_2 builder = new e_2.a_2(activity, R.style.AlertDialogCustom);

        builder.a.d = activity.resources.getString(R.string.units);
        // Preselects languageIndex, which holds the units choice. Taps go to spareIndex1, and
        // SettingsUnitsListener saves it on Done.
        activity.spareIndex1 = activity.languageIndex;
        builder.d(activity.labels.unitSystems, activity.languageIndex, new SettingsIndexListenerO(activity));
        builder.a.j = false;

        builder.c(activity.resources.getString(R.string.done), new SettingsUnitsListener(activity));
        builder.b(activity.resources.getString(R.string.cancel), SettingsDismissListenerD.INSTANCE);

        builder.a().show();
    }
}
