package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

/**
 * Opens the day-language dialog with dayLanguageIndex preselected and pending in spareIndex6, which
 * taps set. Done copies it into dayLanguageIndex and saves it, and Cancel just dismisses.
 */
public final class DayLanguageDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DayLanguageDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Objects.requireNonNull(settingsActivity);
        b.b.c.e_2.a_2 builder = new b.b.c.e_2.a_2(settingsActivity, R.style.AlertDialogCustom);
        String title = settingsActivity.resources.getString(R.string.day_language);
        builder.a.d = title;
        settingsActivity.spareIndex6 = settingsActivity.dayLanguageIndex;
        builder.d(settingsActivity.labels.dayLabels, settingsActivity.dayLanguageIndex, new DayLanguageSelectListener(settingsActivity));
        builder.a.j = false;
        builder.c(settingsActivity.resources.getString(R.string.done), new DayLanguageSaveListener(settingsActivity));
        builder.b(settingsActivity.resources.getString(R.string.cancel), DayLanguageCancelListener.instance);
        builder.a().show();
    }
}
