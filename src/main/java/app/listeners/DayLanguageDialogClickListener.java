/*
 * Builds and shows a new day-language picker on every click. Each time it binds fresh select and
 * save listeners to the activity and adds the shared cancel instance.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Opens the day-language dialog with dayLanguageIndex preselected and pending in pendingDayLanguageIndex, which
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
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.day_language));
        // Seeding the pending pick from dayLanguageIndex means Done without a tap keeps the
        // current choice, and any pick from a cancelled earlier dialog is dropped.
        settingsActivity.pendingDayLanguageIndex = settingsActivity.dayLanguageIndex;
        // The rows are dayLabels, with the current index checked.
        builder.setSingleChoiceItems(settingsActivity.labels.dayLabels, settingsActivity.dayLanguageIndex, new DayLanguageSelectListener(settingsActivity));
        // With cancelling turned off, a back press or a tap outside cannot close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new DayLanguageSaveListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), DayLanguageCancelListener.instance);
        builder.create().show();
    }
}
