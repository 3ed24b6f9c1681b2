/*
 * Loads one day's hourly forecasts for the current place from the hourly_weather table and hands
 * them to the UI. HourlyLoadListener starts it on a new thread. It writes the resulting list into
 * the activity's hourlyForecasts field, then posts HourlyUiUpdateRunnable to the UI thread, which
 * reads that field together with dailyForecast. The callback it is given must be an
 * HourlyCallbackAdapter, because run casts it to reach the delegate.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.settings2.WeatherDbHelper;
import app.weather.model.HourlyForecast;
import com.lorvovex.weather.activities.HourlyActivity;
import com.lorvovex.weather.activities.HourlyActivity.HourlyActivityDelegate;
import com.lorvovex.weather.activities.HourlyActivity.HourlyCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class HourlyDatabaseLoader implements Runnable {
    public final HourlyActivity activity;
    public final HourlyCallback callback;
    public final WeatherDbHelper dbHelper;

    public HourlyDatabaseLoader(HourlyActivity hourlyActivity, WeatherDbHelper weatherDbHelper, HourlyCallback hourlyCallback) {
        this.activity = hourlyActivity;
        this.dbHelper = weatherDbHelper;
        this.callback = hourlyCallback;
    }

    @Override
    public final void run() {
        HourlyActivity hourlyActivity = this.activity;
        SQLiteOpenHelper helper = this.dbHelper;
        HourlyCallback hourlyCallback = this.callback;
        // day and place.name are read when run starts and pick which rows are loaded; day is the
        // same index HourlyLoadListener uses into dailyForecasts.
        int day = hourlyActivity.day;
        String placeId = hourlyActivity.place.name;
        Objects.requireNonNull(helper);
        ArrayList<HourlyForecast> arrayList = new ArrayList<>();
        // Both values are bound as strings; e.g. day 2 and place name "abc" select the rows with
        // day=2 and placeId=abc, earliest hour first.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM hourly_weather WHERE day=? AND placeId=? ORDER BY hour ASC",
                new String[]{String.valueOf(day), String.valueOf(placeId)});
        // With no matching rows, moveToFirst returns false, the loop is skipped, and an empty list
        // is still stored and shown.
        if (cursor.moveToFirst()) {
            do {
                HourlyForecast hourlyForecast = new HourlyForecast(cursor.getString(cursor.getColumnIndex("placeId")));
                hourlyForecast.time = cursor.getString(cursor.getColumnIndex("time"));
                hourlyForecast.summary = cursor.getString(cursor.getColumnIndex("summary"));
                hourlyForecast.icon = cursor.getString(cursor.getColumnIndex("icon"));
                hourlyForecast.precipitation = cursor.getString(cursor.getColumnIndex("precipitation"));
                hourlyForecast.temperature = cursor.getString(cursor.getColumnIndex("temperature"));
                hourlyForecast.apparentTemperature = cursor.getString(cursor.getColumnIndex("apparent_temperature"));
                hourlyForecast.dewpoint = cursor.getString(cursor.getColumnIndex("dewpoint"));
                hourlyForecast.humidity = cursor.getString(cursor.getColumnIndex("humidity"));
                hourlyForecast.pressure = cursor.getString(cursor.getColumnIndex("pressure"));
                hourlyForecast.wind = cursor.getString(cursor.getColumnIndex("wind"));
                hourlyForecast.windGust = cursor.getString(cursor.getColumnIndex("wind_gust"));
                // wind_bearing, background and update_time are read as ints; every other column is
                // read as a string.
                hourlyForecast.windBearing = cursor.getInt(cursor.getColumnIndex("wind_bearing"));
                hourlyForecast.cloudCover = cursor.getString(cursor.getColumnIndex("cloud_cover"));
                hourlyForecast.uvIndex = cursor.getString(cursor.getColumnIndex("uv_index"));
                hourlyForecast.visibility = cursor.getString(cursor.getColumnIndex("visibility"));
                hourlyForecast.ozone = cursor.getString(cursor.getColumnIndex("ozone"));
                hourlyForecast.background = cursor.getInt(cursor.getColumnIndex("background"));
                hourlyForecast.timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
                hourlyForecast.updateTime = cursor.getInt(cursor.getColumnIndex("update_time"));
                hourlyForecast.precipitationAccumulation = cursor.getString(cursor.getColumnIndex("precipitation_accumulation"));
                hourlyForecast.precipitationType = cursor.getString(cursor.getColumnIndex("precipitation_type"));
                arrayList.add(hourlyForecast);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The field is set here, off the UI thread, before the UI update is posted.
        hourlyActivity.hourlyForecasts = arrayList;
        HourlyActivityDelegate hourlyActivityDelegate = ((HourlyCallbackAdapter) hourlyCallback).delegate;
        // The adapter is touched only inside the posted runnable, on the UI thread.
        hourlyActivityDelegate.hourlyActivity.runOnUiThread(new HourlyUiUpdateRunnable(hourlyActivityDelegate));
    }
}
