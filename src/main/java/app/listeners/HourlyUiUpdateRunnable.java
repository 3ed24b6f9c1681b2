/*
 * Pushes the hourly screen's loaded data into its adapter. HourlyDatabaseLoader posts it to the UI
 * thread after filling hourlyForecasts, and it also reads the dailyForecast set earlier by
 * HourlyLoadListener.
 */
package app.listeners;

import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.adapters.HourlyAdapter;
import com.lorvovex.weather.activities.HourlyActivity;
import com.lorvovex.weather.activities.HourlyActivity.HourlyActivityDelegate;

import java.util.List;

public final class HourlyUiUpdateRunnable implements Runnable {
    public final HourlyActivityDelegate hourlyActivity;

    public HourlyUiUpdateRunnable(HourlyActivityDelegate hourlyActivityDelegate) {
        this.hourlyActivity = hourlyActivityDelegate;
    }

    @Override
    public final void run() {
        HourlyActivity hourlyActivity = this.hourlyActivity.hourlyActivity;
        HourlyAdapter hourlyAdapter = hourlyActivity.adapter;
        DailyForecast dailyForecast = hourlyActivity.dailyForecast;
        List<HourlyForecast> list = hourlyActivity.hourlyForecasts;
        hourlyAdapter.sunData = dailyForecast;
        hourlyAdapter.hours = list;
        // insertSunEvents runs only after sunData and hours are both set, and notifyDataSetChanged
        // comes last so the list redraws with the final contents.
        hourlyAdapter.insertSunEvents();
        hourlyAdapter.notifyDataSetChanged();
    }
}
