package app.listeners;

import app.weather.callback.DataLoadedCallback;

import com.lorvovex.weather.activities.MainActivity;

/**
 * Stops the refresh indicator once weather has loaded for every location.
 */
public final class RefreshOnLoadedListener implements DataLoadedCallback {

	public final MainActivity activity;

	public RefreshOnLoadedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataLoaded() {
		// Runs after each location's load; only the call where the counts finally match stops the
		// spinner.
		if (activity.currentWeather.size() == activity.places.size()) {
			activity.swipeRefreshLayout.setRefreshing(false);
		}
	}
}
