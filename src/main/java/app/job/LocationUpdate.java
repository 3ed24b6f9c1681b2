/*
 * Holds three final references for ForecastRefreshTask: the FetchCallback that built it, its
 * location, and the list FetchCallback filled with that location's stored alerts.
 */
package app.job;

import app.weather.model.SavedLocation;

import java.util.ArrayList;

public final class LocationUpdate {
    public final FetchCallback callback;

    public final SavedLocation location;

    public final ArrayList forecasts;

    public LocationUpdate(FetchCallback callback, SavedLocation location, ArrayList forecasts) {
        this.callback = callback;
        this.location = location;
        this.forecasts = forecasts;
    }
}
