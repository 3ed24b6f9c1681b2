package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import b.b.c.e_2;

public final class SettingsTimeClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens a single-choice dialog preselected at dateFormatIndex. Tapping a row only records it
     * through SettingsIndexListenerQ, and Done hands the choice to TimeFormatListener.
     */
    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        e_2.a_2 builder = new e_2.a_2(activity, R.style.AlertDialogCustom);
        builder.a.d = activity.resources.getString(R.string.time_format);

        activity.spareIndex3 = activity.dateFormatIndex;
        builder.d(activity.labels.timeFormats, activity.dateFormatIndex, new SettingsIndexListenerQ(activity));
        builder.a.j = false;

        builder.c(activity.resources.getString(R.string.done), new TimeFormatListener(activity));
        builder.b(activity.resources.getString(R.string.cancel), SettingsDismissListenerE.INSTANCE);

        builder.a().show();
    }
}
