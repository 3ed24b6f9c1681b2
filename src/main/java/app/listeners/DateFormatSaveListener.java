/*
 * Applies the date-format choice when Done is pressed. The button index argument is ignored in
 * favour of pendingDateFormatIndex, which the dialog opener seeds and each tap overwrites.
 */
package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Done handler of the date-format dialog. It copies the pending pick from pendingDateFormatIndex into
 * dateFormatIndex, shows it and passes the value on.
 */
public final class DateFormatSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public DateFormatSaveListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.settingsActivity;
        settingsActivity.dateFormatIndex = settingsActivity.pendingDateFormatIndex;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(settingsActivity.currentPrefix);
        // The label is currentPrefix followed by dateFormats at the chosen index.
        stringBuilder.append(settingsActivity.labels.dateFormats[settingsActivity.dateFormatIndex]);
        String label = stringBuilder.toString();
        settingsActivity.currentDateView.setText(label);
        // dateFormats and LanguageList.dateFormatValues are indexed alike, so index 2 shows
        // dateFormats[2] and stores dateFormatValues[2] under "date_format".
        app.util.StringUtils.putString(settingsActivity.prefs, "date_format", LanguageList.dateFormatValues[settingsActivity.dateFormatIndex]);
    }
}
