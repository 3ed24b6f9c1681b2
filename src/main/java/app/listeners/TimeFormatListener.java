package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import app.util.StringUtils;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Applies the time format chosen in the dialog and saves it.
 */
public final class TimeFormatListener implements DialogInterface.OnClickListener {

	public final SettingsActivity settingsActivity;

	public TimeFormatListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	/**
	 * The choice is read from pendingTimeFormatIndex, and which is ignored. The index must fit both
	 * timeFormats and timeFormatValues, which run in parallel.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Update the view
		settingsActivity.timeFormatIndex = settingsActivity.pendingTimeFormatIndex;
		String newText = settingsActivity.currentPrefix + settingsActivity.labels.timeFormats[settingsActivity.timeFormatIndex];
		settingsActivity.currentTimeView.setText(newText);

		// Save the setting
		StringUtils.putString(settingsActivity.prefs, "time_format", LanguageList.timeFormatValues[settingsActivity.timeFormatIndex]);
	}
}
