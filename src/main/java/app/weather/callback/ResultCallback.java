/*
 * Callback that receives a single WeatherData item through onItem.
 */
package app.weather.callback;

import app.weather.model.WeatherData;

public interface ResultCallback {
    void onItem(WeatherData weatherData);
}
