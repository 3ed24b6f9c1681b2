package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import b.b.c.e_2;

public final class SettingsColorsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsColorsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        e_2.a_2 builder = new e_2.a_2(activity, R.style.AlertDialogCustom);

        builder.a.d = activity.resources.getString(R.string.colors_represent);
        // Preselects cellularIntervalIndex. Taps go to spareIndex9, and only
        // ColorsRepresentSaveListener saves the choice on Done.
        activity.spareIndex9 = activity.cellularIntervalIndex;
        builder.d(activity.labels.conditionOptions, activity.cellularIntervalIndex, new SettingsIndexListenerW(activity));
        builder.a.j = false;

        builder.c(activity.resources.getString(R.string.done), new ColorsRepresentSaveListener(activity));
        builder.b(activity.resources.getString(R.string.cancel), SettingsDismissListenerA.INSTANCE);

        builder.a().show();
    }
}
