/*
 * Receives loaded weather for the hourly screen. It keeps that day's daily forecast on the
 * activity, starts a background thread running HourlyDatabaseLoader for the hourly rows, and stops
 * the refresh spinner.
 */
package app.listeners;

import app.settings2.WeatherDbHelper;
import app.weather.callback.ResultCallback;
import app.weather.model.WeatherData;
import com.lorvovex.weather.activities.HourlyActivity;
import com.lorvovex.weather.activities.HourlyActivity.HourlyActivityDelegate;

import java.util.Objects;

public final class HourlyLoadListener implements ResultCallback {
    public final HourlyActivityDelegate owner;

    public HourlyLoadListener(HourlyActivityDelegate hourlyActivityDelegate) {
        this.owner = hourlyActivityDelegate;
    }

    @Override
    public final void onItem(WeatherData weatherData) {
        HourlyActivityDelegate hourlyActivityDelegate = this.owner;
        HourlyActivity hourlyActivity = hourlyActivityDelegate.hourlyActivity;
        // day must be a valid index into dailyForecasts.
        hourlyActivity.dailyForecast = weatherData.dailyForecasts.get(hourlyActivity.day);
        HourlyActivity activity = hourlyActivityDelegate.hourlyActivity;
        HourlyCallbackAdapter hourlyCallbackAdapter = new HourlyCallbackAdapter(hourlyActivityDelegate);
        Objects.requireNonNull(activity);
        WeatherDbHelper instance = WeatherDbHelper.getInstance(activity);
        new Thread(new HourlyDatabaseLoader(activity, instance, hourlyCallbackAdapter)).start();
        // The spinner is stopped right after the thread starts, so it can stop before the hourly
        // rows reach the list.
        hourlyActivityDelegate.hourlyActivity.swipeRefreshLayout.setRefreshing(false);
    }
}
