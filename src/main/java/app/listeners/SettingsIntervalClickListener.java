package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import b.b.c.e_2;

public final class SettingsIntervalClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsIntervalClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        e_2.a_2 builder = new e_2.a_2(activity, R.style.AlertDialogCustom);

        builder.a.d = activity.resources.getString(R.string.auto_update_interval);
        // Preselects timeFormatIndex. Taps go to spareIndex4, and AutoUpdateIntervalListener
        // handles Done.
        activity.spareIndex4 = activity.timeFormatIndex;
        builder.d(activity.labels.intervalOptions, activity.timeFormatIndex, new SettingsIndexListenerR(activity));
        builder.a.j = false;

        builder.c(activity.resources.getString(R.string.done), new AutoUpdateIntervalListener(activity));
        builder.b(activity.resources.getString(R.string.cancel), NoOpDismissListener.instance);

        builder.a().show();
    }
}
