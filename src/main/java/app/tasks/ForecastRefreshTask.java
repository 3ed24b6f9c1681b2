/*
 * Refreshes one location's weather alerts and raises notifications for alerts not seen before.
 * With fresh JSON, the stored alerts are replaced by the parsed ones; without it, the stored
 * alerts are read back. On the main thread, a non-empty result is added to the shared list. When a
 * LocationUpdate is given and its location has notifications enabled, the result is compared by
 * url with that update's earlier alerts before notifying through its service.
 */
package app.tasks;

import android.os.AsyncTask;

import app.job.LocationUpdate;
import app.settings2.WeatherDbHelper;
import app.view.AlertParser;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;
import app.weather.model.WeatherRequest;

import com.lorvovex.weather.service.BackgroundUpdateService;

import java.util.ArrayList;
import java.util.List;

public class ForecastRefreshTask extends AsyncTask<WeatherRequest, Void, ArrayList<WeatherAlert>> {

    public final LocationUpdate callback;
    public final List<ArrayList<WeatherAlert>> results;

    public ForecastRefreshTask(List<ArrayList<WeatherAlert>> results, LocationUpdate callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public ArrayList<WeatherAlert> doInBackground(WeatherRequest... params) {
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);
        ArrayList<WeatherAlert> alerts;
        if (params[0].weatherJson != null) {
            // Deleting first means a response with no alerts leaves this location with none
            // stored, since the insert below is skipped for an empty list.
            db.deleteAlerts(params[0].location.name);

            AlertParser parser = new AlertParser(params[0].weatherJson, params[0].location.name);
            alerts = parser.parseAlerts();

            if (alerts.size() > 0) {
                db.insertAlerts(alerts);
            }
        } else {
            alerts = db.getAlerts(params[0].location.name);
        }

        return alerts;
    }

    @Override
    public void onPostExecute(ArrayList<WeatherAlert> result) {
        // An empty result ends here, so neither the shared list nor notifications are touched.
        if (result.size() > 0) {
            if (this.results != null) {
                this.results.add(result);
            }

            if (this.callback != null) {
                SavedLocation location = this.callback.location;
                ArrayList<WeatherAlert> previousAlerts = this.callback.forecasts;

                if (location.isEnabled()) {
                    BackgroundUpdateService service = this.callback.callback.service;

                    // notify only about alerts that were not known before
                    if (previousAlerts.size() == 0 && result.size() > 0) {
                        for (WeatherAlert alert : result) {
                            service.showAlertNotification(location, alert);
                        }
                    } else if (previousAlerts.size() > 0 && result.size() > 0) {
                        // Example: earlier alerts with urls A and B, and new alerts A and C,
                        // notify only C; with no earlier alerts, every new one is notified.
                        for (WeatherAlert alert : result) {
                            boolean known = false;
                            for (WeatherAlert previousAlert : previousAlerts) {
                                if (alert.url.equals(previousAlert.url)) {
                                    known = true;
                                    break;
                                }
                            }
                            if (!known) {
                                service.showAlertNotification(location, alert);
                            }
                        }
                    }
                }
            }
        }
    }
}
