/*
 * Runnable that reads every hourly_weather row for DayActivity's selected location, ordered by
 * hour, and splits them into one list per day. The query runs on whichever thread calls run, so
 * the caller decides whether the read happens off the main thread. The finished groups replace
 * activity.hourlyForecasts in one assignment after the cursor is closed.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.settings2.WeatherDbHelper;
import app.weather.model.HourlyForecast;
import com.lorvovex.weather.activities.DayActivity;

import java.util.ArrayList;
import java.util.List;

public final class HourlyWeatherLoader implements Runnable {

    public final DayActivity activity;
    public final WeatherDbHelper dbHelper;

    public HourlyWeatherLoader(DayActivity activity, WeatherDbHelper dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public final void run() {
        DayActivity activity = this.activity;
        SQLiteOpenHelper dbHelper = this.dbHelper;
        String placeId = activity.selectedLocation.name;

        // Outer list, one entry per day group, in the order the days are met.
        ArrayList<List<HourlyForecast>> value = new ArrayList<>();
        Cursor data = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM hourly_weather " +
                "WHERE placeId=? " +
                "ORDER BY hour ASC", new String[]{String.valueOf(placeId)});
        List<HourlyForecast> forecast = new ArrayList<>();
        // Day of the group being built; starting at 0 lets rows whose day is 0 join the first
        // group without a switch.
        int compareTo = 0;

        // An empty result skips the loop, leaving hourlyForecasts as an empty list.
        if (data.moveToFirst()) {
            do {
                // Each row becomes a new HourlyForecast created from its own placeId column.
                HourlyForecast hourlyForecast = new HourlyForecast(data.getString(data.getColumnIndex("placeId")));
                int previousDay = data.getInt(data.getColumnIndex("day"));
                // A new day starts a new group
                if (previousDay != compareTo) {
                    compareTo = data.getInt(data.getColumnIndex("day"));
                    value.add(forecast);
                    forecast = new ArrayList<>();
                }
                hourlyForecast.time = data.getString(data.getColumnIndex("time"));
                hourlyForecast.summary = data.getString(data.getColumnIndex("summary"));
                hourlyForecast.icon = data.getString(data.getColumnIndex("icon"));
                hourlyForecast.precipitation = data.getString(data.getColumnIndex("precipitation"));
                hourlyForecast.temperature = data.getString(data.getColumnIndex("temperature"));
                hourlyForecast.apparentTemperature = data.getString(data.getColumnIndex("apparent_temperature"));
                hourlyForecast.dewpoint = data.getString(data.getColumnIndex("dewpoint"));
                hourlyForecast.humidity = data.getString(data.getColumnIndex("humidity"));
                hourlyForecast.pressure = data.getString(data.getColumnIndex("pressure"));
                hourlyForecast.wind = data.getString(data.getColumnIndex("wind"));
                hourlyForecast.windGust = data.getString(data.getColumnIndex("wind_gust"));
                // wind_bearing, background and update_time are read as ints; every other column as
                // a string.
                hourlyForecast.windBearing = data.getInt(data.getColumnIndex("wind_bearing"));
                hourlyForecast.cloudCover = data.getString(data.getColumnIndex("cloud_cover"));
                hourlyForecast.uvIndex = data.getString(data.getColumnIndex("uv_index"));
                hourlyForecast.visibility = data.getString(data.getColumnIndex("visibility"));
                hourlyForecast.ozone = data.getString(data.getColumnIndex("ozone"));
                hourlyForecast.background = data.getInt(data.getColumnIndex("background"));
                hourlyForecast.timeZone = data.getString(data.getColumnIndex("time_zone"));
                hourlyForecast.updateTime = data.getInt(data.getColumnIndex("update_time"));
                hourlyForecast.precipitationAccumulation = data.getString(data.getColumnIndex("precipitation_accumulation"));
                hourlyForecast.precipitationType = data.getString(data.getColumnIndex("precipitation_type"));

                forecast.add(hourlyForecast);
                // The group being built is added here only on the last row, since no later day
                // change will flush it; in the 0, 0, 1 example this adds the third row's group,
                // for two in total.
                if (data.isLast()) value.add(forecast);
            } while (data.moveToNext());
        }

        data.close();
        // Assigned last, so the field holds either the old groups or the complete new list, never
        // a partly filled one.
        activity.hourlyForecasts = value;
    }
}
