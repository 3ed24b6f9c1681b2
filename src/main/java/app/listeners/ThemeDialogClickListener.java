/*
 * Builds a new theme picker on every click. The select and Done listeners are created fresh for
 * the activity, and Cancel uses the shared instance.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Opens the theme dialog with themeIndex preselected and pending in pendingThemeIndex, which taps set.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.AlertDialogCustom);
        builder.setTitle(settingsActivity.resources.getString(R.string.theme));
        // Copying themeIndex into the pending pick first means Done without a tap keeps the theme;
        // e.g. with themeIndex 1, tapping 0, cancelling, reopening and pressing Done keeps 1.
        settingsActivity.pendingThemeIndex = settingsActivity.themeIndex;
        builder.setSingleChoiceItems(settingsActivity.labels.themes, settingsActivity.themeIndex, new ThemeSelectListener(settingsActivity));
        // Back press and outside taps are disabled, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(settingsActivity.resources.getString(R.string.done), new SettingsThemeListener(settingsActivity));
        builder.setNegativeButton(settingsActivity.resources.getString(R.string.cancel), ThemeCancelListener.instance);
        builder.create().show();
    }
}
