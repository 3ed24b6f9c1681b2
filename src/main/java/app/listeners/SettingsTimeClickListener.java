package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        builder.setTitle(activity.resources.getString(R.string.time_format));

        activity.spareIndex3 = activity.dateFormatIndex;
        builder.setSingleChoiceItems(activity.labels.timeFormats, activity.dateFormatIndex, new SettingsIndexListenerQ(activity));
        builder.setCancelable(false);

        builder.setPositiveButton(activity.resources.getString(R.string.done), new TimeFormatListener(activity));
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), SettingsDismissListenerE.INSTANCE);

        builder.create().show();
    }
}
