/*
 * Runs one background weather refresh for a job of BackgroundUpdateService and ends by calling
 * jobFinished. It fetches only when the app is below STARTED, locations exist, an update time is
 * stored and the interval has elapsed. It then requests a forecast for each saved location except
 * the one findAlternateItem returns, each through a FetchCallback.
 */
package app.job;

import android.app.job.JobParameters;
import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.settings2.WeatherDbHelper;
import app.weather.model.SavedLocation;
import app.weather.network.ForecastRequester;
import app.theme.util.ViewUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvovex.weather.service.BackgroundUpdateService;

import java.util.List;

public final class UpdateTask
      implements Runnable
{
    public final BackgroundUpdateService service;

    public final WeatherDbHelper database;

    public final JobParameters params;

    public UpdateTask(BackgroundUpdateService service, WeatherDbHelper database, JobParameters params)
    {
        this.service = service;
        this.database = database;
        this.params = params;
    }

    @Override
    public final void run()
    {
        // only update while the app is not at least started
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0)
        {
            // Only the row count is needed, so the cursor is closed at once.
            Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM location", null);
            int count = cursor.getCount();
            cursor.close();
            // A stored update time of 0 stops the refresh, so a background fetch needs a nonzero
            // time already saved.
            if (count != 0 && service.settings.getUpdateTime() != 0L)
            {
                // Both sides are yyMMddHHmm codes compared as plain numbers, e.g. codes ending
                // 1059 and 1100 differ by 41.
                if (service.dateFormatter.currentTimeCode() - service.settings.getUpdateTime()
                      >= service.settings.getAutoUpdateInterval())
                {
                    Log.d("BackgroundUpdateService", "updating weather");
                    List<SavedLocation> locations = database.getLocations();
                    SavedLocation currentLocation = ViewUtils.findAlternateItem(locations);
                    RequestQueue queue = Volley.newRequestQueue(service);
                    ForecastRequester requester = new ForecastRequester(service, queue, null);
                    for (SavedLocation location : locations)
                    {
                        // Checked before each request; a cancel ends the loop early, yet the
                        // update time and flag below are still written.
                        if (service.jobCancelled)
                        {
                            break;
                        }
                        // The alternate location is skipped by name; a null result means every
                        // location is requested.
                        if (currentLocation != null && location.name.equals(currentLocation.name))
                        {
                            continue;
                        }
                        Log.d("BackgroundUpdateService",
                              "fetchWeatherData: Requesting data for " + location.address);
                        requester.fetchForecast(new FetchCallback(service, database, location),
                              location.latitude, location.longitude);
                    }
                    // Stored when requests are issued, not when responses arrive, so failed
                    // fetches still count as an update.
                    service.settings.setUpdateTime(service.dateFormatter.currentTimeCode());
                    service.settings.setDataUpdated(true);
                }
                else
                {
                    Log.d("BackgroundUpdateService", "onStartCommand: not time to update");
                }
            }
        }
        else
        {
            Log.d("BackgroundUpdateService", "doBackgroundWork: app is not in background");
        }
        Log.d("BackgroundUpdateService", "doBackgroundWork: Job finished");
        // false tells JobScheduler not to reschedule this job.
        service.jobFinished(params, false);
    }
}
