package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.language));
        settingsActivity.spareIndex10 = settingsActivity.colorsIndex;
        builder.setSingleChoiceItems(settingsActivity.labels.languages, settingsActivity.colorsIndex, new LanguageSelectListener(settingsActivity));
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new SettingsLanguageListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), SettingsDismissListenerB.INSTANCE);
        builder.create().show();
    }
}
