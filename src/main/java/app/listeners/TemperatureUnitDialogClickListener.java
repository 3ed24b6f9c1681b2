package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

/**
 * Opens the temperature-unit dialog with tempMetricIndex preselected. Taps go to
 * SettingsIndexListenerU, Done to MainTemperatureListener, and Cancel to
 * SettingsDismissListenerC.INSTANCE.
 */
public final class TemperatureUnitDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public TemperatureUnitDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Objects.requireNonNull(settingsActivity);
        b.b.c.e_2.a_2 builder = new b.b.c.e_2.a_2(settingsActivity, R.style.AlertDialogCustom);
        String title = settingsActivity.resources.getString(R.string.temp_metric);
        builder.a.d = title;
        settingsActivity.spareIndex7 = settingsActivity.tempMetricIndex;
        builder.d(settingsActivity.labels.temperatureTypes, settingsActivity.tempMetricIndex, new SettingsIndexListenerU(settingsActivity));
        builder.a.j = false;
        builder.c(settingsActivity.resources.getString(R.string.done), new MainTemperatureListener(settingsActivity));
        builder.b(settingsActivity.resources.getString(R.string.cancel), SettingsDismissListenerC.INSTANCE);
        builder.a().show();
    }
}
