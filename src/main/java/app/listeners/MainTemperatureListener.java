package app.listeners;

import android.content.DialogInterface;

import app.settings2.LanguageList;
import app.util.StringUtils;

import com.lorvovex.weather.activities.SettingsActivity;

/**
 * Applies the main temperature choice from the dialog and saves it.
 */
public final class MainTemperatureListener implements DialogInterface.OnClickListener {

	public final SettingsActivity settingsActivity;

	public MainTemperatureListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	/**
	 * The choice comes from pendingTempMetricIndex, and which is ignored. It is stored in tempMetricIndex
	 * and must fit both temperatureTypes and mainTemperatureValues in step.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Update the view
		settingsActivity.tempMetricIndex = settingsActivity.pendingTempMetricIndex;
		String newText = settingsActivity.currentPrefix + settingsActivity.labels.temperatureTypes[settingsActivity.tempMetricIndex];
		settingsActivity.currentTempMetricView.setText(newText);

		// Save the setting
		StringUtils.putString(settingsActivity.prefs, "main_temperature", LanguageList.mainTemperatureValues[settingsActivity.tempMetricIndex]);
	}
}
