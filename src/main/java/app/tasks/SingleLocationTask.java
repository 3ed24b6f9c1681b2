/*
 * Supplies current weather for one location. When the request carries weather JSON, the weather is
 * parsed and stored; otherwise the stored value is read. On the main thread the result then goes,
 * in order, to an optional collecting list, an optional LocationsAdapter and an optional
 * DataLoadedCallback.
 */
package app.tasks;

import android.os.AsyncTask;

import app.adapters.LocationsAdapter;
import app.settings2.WeatherDbHelper;
import app.view.CurrentParser;
import app.weather.callback.DataLoadedCallback;
import app.weather.model.CurrentWeather;
import app.weather.model.WeatherRequest;

import java.util.List;

public class SingleLocationTask extends AsyncTask<WeatherRequest, Void, CurrentWeather> {

    public final DataLoadedCallback callback;
    public final LocationsAdapter listener;
    public final List<CurrentWeather> results;

    public SingleLocationTask(List<CurrentWeather> results, LocationsAdapter listener, DataLoadedCallback callback) {
        this.results = results;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public CurrentWeather doInBackground(WeatherRequest... params) {
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);
        CurrentWeather currentWeather;
        if (params[0].weatherJson != null) {
            CurrentParser parser = new CurrentParser(params[0].weatherJson, params[0].location.name);
            currentWeather = parser.parseCurrent();

            db.insertCurrentWeather(currentWeather);
        } else {
            currentWeather = db.getCurrentWeather(params[0].location.name);
        }

        return currentWeather;
    }

    @Override
    public void onPostExecute(CurrentWeather result) {
        if (this.results != null) {
            this.results.add(result);
        }

        if (this.listener != null) {
            this.listener.updateWeather(result);
        }

        // The callback runs last, so when it fires the result is already in the list and the
        // adapter.
        if (this.callback != null) {
            this.callback.onDataLoaded();
        }
    }
}
