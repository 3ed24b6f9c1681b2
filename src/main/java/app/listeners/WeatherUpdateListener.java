package app.listeners;

import app.weather.callback.ForecastListener;
import app.weather.callback.WeatherCallback;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherRequest;

import com.google.gson.JsonObject;

import com.lorvovex.weather.activities.MainActivity;

import android.util.Log;

/**
 * Hears CurrentLocationTask for the main screen: the current location's weather is fetched and,
 * once stored, the list is reloaded so that its card shows.
 */
public class WeatherUpdateListener implements WeatherCallback {
    public final MainActivity activity;

    public WeatherUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    // Runs on the task's worker thread, so it touches no view
    @Override
    public void onStart() {
        Log.d("MainActivity", "onStart: no address for the position, using the stored current location");
    }

    @Override
    public void onLoaded(final SavedLocation location) {
        // Without a stored row the task hands over an empty location
        if (location.name == null) {
            return;
        }
        // The previous current location comes first when the place has changed: its card goes
        if (activity.places.contains(location)) {
            activity.locationsAdapter.removeLocation(location.name, true);
            return;
        }
        activity.forecastRequester.fetchForecast(new ForecastListener() {
            @Override
            public void onError(String message) {
                activity.refreshedPlaces.add(location);
                activity.showError(message);
                // the stored weather, if any, still shows
                activity.loadWeather(new WeatherRequest(activity, null, location), new MainActivityReloadCallbackAlt(WeatherUpdateListener.this));
            }

            @Override
            public void onSuccess(JsonObject response) {
                activity.refreshedPlaces.add(location);
                activity.loadWeather(new WeatherRequest(activity, response, location), new MainActivityReloadCallback(WeatherUpdateListener.this));
            }
        }, location.latitude, location.longitude);
    }
}
