/*
 * Result callback that merges freshly fetched weather into DayActivity's existing WeatherData and
 * then redraws. It copies three fields, calls startWeatherLoad, reapplies placeData through
 * applyLocation, and finally stops the refresh spinner.
 */
package app.listeners;

import android.os.Bundle;

import app.weather.callback.ResultCallback;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherData;
import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.DayActivity.DayActivityDataSource;

public final class DayDataCallback implements ResultCallback {

    /**
     * Holder through which the owning DayActivity is reached.
     */
    public final DayActivityDataSource holder;
    /**
     * Updated in place rather than replaced, so every other reference to this same object sees the
     * merged values.
     */
    public final WeatherData weatherData;
    /**
     * Location handed to applyLocation once the merge is done.
     */
    public final SavedLocation placeData;

    public DayDataCallback(DayActivityDataSource holder, WeatherData weatherData, SavedLocation placeData) {
        this.holder = holder;
        this.weatherData = weatherData;
        this.placeData = placeData;
    }

    @Override
    public final void onItem(WeatherData data) {
        DayActivityDataSource holder = this.holder;
        WeatherData weatherData = this.weatherData;
        SavedLocation placeData = this.placeData;

        // Only currentWeather, dailyForecasts and alerts are taken from the result. Every other
        // field of weatherData keeps its earlier value.
        weatherData.currentWeather = data.currentWeather;
        weatherData.dailyForecasts = data.dailyForecasts;
        weatherData.alerts = data.alerts;
        DayActivity activity = holder.activity;
        Bundle savedState = DayActivity.savedState;

        // Called only after the three fields are copied, so it works from the merged data.
        activity.startWeatherLoad();
        DayActivity.applyLocation(holder.activity, placeData);
        // Runs last, so the spinner stops only after the location has been reapplied.
        holder.activity.refreshLayout.setRefreshing(false);
    }
}
