package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

import app.util.StringUtils;

public final class SettingsUnitsListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsUnitsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.activity;
        // The row picked in the dialog is committed only here, on Done. Cancel leaves
        // unitIndex as it was.
        activity.unitIndex = activity.pendingUnitIndex;
        String temp = activity.currentPrefix + activity.labels.unitSystems[activity.unitIndex];
        activity.currentUnitView.setText(temp);
        // Stored under "units"; unlike language or theme, no recreate follows a change.
        StringUtils.putString(activity.prefs, "units",
                LanguageList.unitValues[activity.unitIndex]);
    }
}
