/*
 * Builds a new language picker on each click, with fresh select and Done listeners bound to the
 * activity.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Opens the language dialog with languageIndex preselected and pending in pendingLanguageIndex, which taps
 * set. Done goes to SettingsLanguageListener, and Cancel to LanguageCancelListener.INSTANCE.
 */
public final class LanguageDialogClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public LanguageDialogClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.settingsActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.language));
        // Seeding the pending pick drops any tap left by a cancelled earlier dialog; e.g. with
        // languageIndex 0, tapping 2 and then Cancel, a later Done without a tap keeps 0.
        settingsActivity.pendingLanguageIndex = settingsActivity.languageIndex;
        // The rows come from labels.languages, and taps only change the pending pick.
        builder.setSingleChoiceItems(settingsActivity.labels.languages, settingsActivity.languageIndex, new LanguageSelectListener(settingsActivity));
        // Back press and outside taps are blocked, so the dialog ends only through Done or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new SettingsLanguageListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), LanguageCancelListener.INSTANCE);
        builder.create().show();
    }
}
