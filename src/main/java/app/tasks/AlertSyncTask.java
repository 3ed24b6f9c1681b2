/*
 * Parses the hourly forecast from one request's weather JSON and location name on a background
 * thread and stores it through WeatherDbHelper, returning nothing. Only the first request passed
 * to execute is used, and the JSON is parsed without a null check.
 */
package app.tasks;

import android.os.AsyncTask;

import app.settings2.WeatherDbHelper;
import app.view.HourlyParser;
import app.weather.model.HourlyForecast;
import app.weather.model.WeatherRequest;

import java.util.ArrayList;

public class AlertSyncTask extends AsyncTask<WeatherRequest, Void, Void> {

    @Override
    public Void doInBackground(WeatherRequest... params) {
        HourlyParser hourlyParser = new HourlyParser(params[0].context, params[0].weatherJson, params[0].location.name);
        ArrayList<HourlyForecast> hourlyForecasts = hourlyParser.parseHours();
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);

        db.insertHourlyForecasts(hourlyForecasts);

        return null;
    }
}
