package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

/**
 * Opens the theme dialog with intervalIndex preselected and pending in spareIndex5, which taps set.
 * Done goes to SettingsThemeListener, and Cancel just dismisses, leaving the theme unchanged.
 */
public final class ThemeDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public ThemeDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Objects.requireNonNull(settingsActivity);
        b.b.c.e_2.a_2 builder = new b.b.c.e_2.a_2(settingsActivity, R.style.AlertDialogCustom);
        String title = settingsActivity.resources.getString(R.string.theme);
        builder.a.d = title;
        settingsActivity.spareIndex5 = settingsActivity.intervalIndex;
        builder.d(settingsActivity.labels.themes, settingsActivity.intervalIndex, new ThemeSelectListener(settingsActivity));
        builder.a.j = false;
        builder.c(settingsActivity.resources.getString(R.string.done), new SettingsThemeListener(settingsActivity));
        builder.b(settingsActivity.resources.getString(R.string.cancel), ThemeCancelListener.instance);
        builder.a().show();
    }
}
