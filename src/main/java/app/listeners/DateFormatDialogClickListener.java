package app.listeners;

import android.view.View;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

/**
 * Opens the date-format dialog with unitIndex preselected and pending in spareIndex2, which taps
 * set. Done copies it into unitIndex and saves it, and Cancel dismisses without changes.
 */
public final class DateFormatDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DateFormatDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Objects.requireNonNull(settingsActivity);
        b.b.c.e_2.a_2 builder = new b.b.c.e_2.a_2(settingsActivity, R.style.AlertDialogCustom);
        String title = settingsActivity.resources.getString(R.string.date_format);
        builder.a.d = title;
        settingsActivity.spareIndex2 = settingsActivity.unitIndex;
        builder.d(settingsActivity.labels.dateFormats, settingsActivity.unitIndex, new DateFormatSelectListener(settingsActivity));
        builder.a.j = false;
        builder.c(settingsActivity.resources.getString(R.string.done), new DateFormatSaveListener(settingsActivity));
        builder.b(settingsActivity.resources.getString(R.string.cancel), DateFormatCancelListener.instance);
        builder.a().show();
    }
}
