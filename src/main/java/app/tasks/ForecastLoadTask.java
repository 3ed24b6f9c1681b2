/*
 * Supplies the daily forecasts for one location. When the request carries weather JSON, the
 * forecasts are parsed and stored; when it does not, the cached rows are read from
 * WeatherDbHelper. The result is appended to a caller-supplied list on the main thread, so several
 * tasks can collect into one list in completion order.
 */
package app.tasks;

import android.os.AsyncTask;

import app.settings2.WeatherDbHelper;
import app.view.DailyParser;
import app.weather.model.DailyForecast;
import app.weather.model.WeatherRequest;

import java.util.ArrayList;
import java.util.List;

public class ForecastLoadTask extends AsyncTask<WeatherRequest, Void, ArrayList<DailyForecast>> {

    public final List<ArrayList<DailyForecast>> results;

    public ForecastLoadTask(List<ArrayList<DailyForecast>> results) {
        this.results = results;
    }

    @Override
    public ArrayList<DailyForecast> doInBackground(WeatherRequest... params) {
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);
        ArrayList<DailyForecast> forecasts;
        if (params[0].weatherJson != null) {
            DailyParser parser = new DailyParser(params[0].weatherJson, params[0].location.name);
            forecasts = parser.parseDays();

            db.insertDailyForecasts(forecasts);
        } else {
            forecasts = db.getDailyForecasts(params[0].location.name);
        }

        return forecasts;
    }

    @Override
    public void onPostExecute(ArrayList<DailyForecast> result) {
        if (this.results != null) {
            this.results.add(result);
        }
    }
}
