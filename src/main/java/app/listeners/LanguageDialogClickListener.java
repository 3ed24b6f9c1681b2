package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

/**
 * Opens the language dialog with colorsIndex preselected and pending in spareIndex10, which taps
 * set. Done goes to SettingsLanguageListener, and Cancel to SettingsDismissListenerB.INSTANCE.
 */
public final class LanguageDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public LanguageDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Objects.requireNonNull(settingsActivity);
        b.b.c.e_2.a_2 builder = new b.b.c.e_2.a_2(settingsActivity, R.style.AlertDialogCustom);
        String title = settingsActivity.resources.getString(R.string.language);
        builder.a.d = title;
        settingsActivity.spareIndex10 = settingsActivity.colorsIndex;
        builder.d(settingsActivity.labels.languages, settingsActivity.colorsIndex, new LanguageSelectListener(settingsActivity));
        builder.a.j = false;
        builder.c(settingsActivity.resources.getString(R.string.done), new SettingsLanguageListener(settingsActivity));
        builder.b(settingsActivity.resources.getString(R.string.cancel), SettingsDismissListenerB.INSTANCE);
        builder.a().show();
    }
}
