/*
 * Handles the result of a background forecast fetch for one saved location; UpdateTask creates one
 * for each location it requests and hands it to ForecastRequester. On success it reads that
 * location's stored alerts and time zone from WeatherDbHelper. It then wraps the JSON response in
 * a WeatherRequest and starts four tasks on that same request. On failure it only logs.
 */
package app.job;

import android.content.Context;
import android.util.Log;

import app.settings2.WeatherDbHelper;
import app.tasks.AlertSyncTask;
import app.tasks.ForecastLoadTask;
import app.tasks.ForecastRefreshTask;
import app.tasks.SingleLocationTask;
import app.weather.callback.ForecastListener;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;
import app.weather.model.WeatherRequest;

import com.google.gson.JsonObject;

import com.lorvovex.weather.service.BackgroundUpdateService;

import java.util.ArrayList;

public class FetchCallback implements ForecastListener {
    public final BackgroundUpdateService service;
    public final WeatherDbHelper database;
    /**
     * This is the same object the caller passed in, so onSuccess overwrites its timeZone in place,
     * where every holder of that reference sees it.
     */
    public final SavedLocation location;

    public FetchCallback(BackgroundUpdateService service, WeatherDbHelper database, SavedLocation location) {
        this.service = service;
        this.database = database;
        this.location = location;
    }

    @Override
    public void onError(String message) {
        // Only a fixed debug line is written; nothing is retried and no state changes.
        Log.d("BackgroundUpdateService", "onFailure: error fetching data in background");
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Alerts are looked up by location name, and the list goes into the LocationUpdate rather
        // than to AlertSyncTask.
        ArrayList<WeatherAlert> alerts = this.database.getAlerts(this.location.name);
        // timeZone is overwritten with the stored time zone before the request and update are
        // built from this location.
        this.location.timeZone = this.database.getTimeZone(this.location.name);
        final Context context = this.service.getApplicationContext();
        final WeatherRequest request = new WeatherRequest(context, response, this.location);
        final LocationUpdate task = new LocationUpdate(this, this.location, alerts);
        // Only this task receives the LocationUpdate, which links back to this callback; the other
        // three get just the request.
        new ForecastRefreshTask(null, task).execute(request);
        new SingleLocationTask(null, null, null).execute(request);
        new ForecastLoadTask(null).execute(request);
        new AlertSyncTask().execute(request);
    }
}
