/*
 * Callback with a start notice and a loaded notice that carries a SavedLocation.
 */
package app.weather.callback;

import app.weather.model.SavedLocation;

public interface WeatherCallback {
    void onLoaded(SavedLocation savedLocation);

    void onStart();
}
