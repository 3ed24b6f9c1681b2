/*
 * Parses every section of one location's weather JSON and stores each through WeatherDbHelper. It
 * returns current weather, daily forecasts and alerts together to a ResultCallback. Hourly
 * forecasts are stored but not included in the returned WeatherData. The JSON is parsed without a
 * null check, so the request must carry it.
 */
package app.tasks;

import android.os.AsyncTask;

import app.settings2.WeatherDbHelper;
import app.view.AlertParser;
import app.view.CurrentParser;
import app.view.DailyParser;
import app.view.HourlyParser;
import app.weather.callback.ResultCallback;
import app.weather.model.WeatherData;
import app.weather.model.WeatherRequest;

public class FullSyncTask extends AsyncTask<WeatherRequest, Void, WeatherData> {

    public final ResultCallback callback;

    public FullSyncTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public WeatherData doInBackground(WeatherRequest... params) {
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);
        WeatherData data = new WeatherData();

        CurrentParser currentParser = new CurrentParser(params[0].weatherJson, params[0].location.name);

        data.currentWeather = currentParser.parseCurrent();
        db.insertCurrentWeather(data.currentWeather);

        DailyParser dailyParser = new DailyParser(params[0].weatherJson, params[0].location.name);

        data.dailyForecasts = dailyParser.parseDays();
        db.insertDailyForecasts(dailyParser.days);

        AlertParser alertParser = new AlertParser(params[0].weatherJson, params[0].location.name);
        data.alerts = alertParser.parseAlerts();

        // Old alerts for the location are deleted before inserting, and the insert runs even for
        // an empty list.
        db.deleteAlerts(params[0].location.name);
        db.insertAlerts(data.alerts);

        HourlyParser hourlyParser = new HourlyParser(params[0].context, params[0].weatherJson, params[0].location.name);
        db.insertHourlyForecasts(hourlyParser.parseHours());

        return data;
    }

    @Override
    public void onPostExecute(WeatherData result) {
        // The callback is invoked without a null check, so one must be supplied to the
        // constructor.
        this.callback.onItem(result);
    }
}
