package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import b.b.c.e_2;

public final class SettingsCellularClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsCellularClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        e_2.a_2 builder = new e_2.a_2(activity, R.style.AlertDialogCustom);

        builder.a.d = activity.resources.getString(R.string.background_update_over_cellular);
        // Preselects cellularUpdateIndex. Taps go to spareIndex8 through SettingsIndexListenerV, and
        // only CellularUpdateSaveListener saves the choice on Done.
        activity.spareIndex8 = activity.cellularUpdateIndex;
        builder.d(activity.labels.updateOptions, activity.cellularUpdateIndex, new SettingsIndexListenerV(activity));
        builder.a.j = false;

        builder.c(activity.resources.getString(R.string.done), new CellularUpdateSaveListener(activity));
        builder.b(activity.resources.getString(R.string.cancel), SilentDismissListener.instance);

        builder.a().show();
    }
}
