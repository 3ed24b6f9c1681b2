/*
 * Handles pull-to-refresh on the hourly screen. For place name "0" it needs fine-location
 * permission and then calls locationClient.d with a request from ViewUtils.createLocationRequest,
 * locationCallback and the main looper. Any other place is reloaded through loadWeather.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovex.weather.activities.HourlyActivity;

public final class HourlyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HourlyActivity hourlyActivity;

    public HourlyRefreshListener(HourlyActivity hourlyActivity) {
        this.hourlyActivity = hourlyActivity;
    }

    @Override
    public final void onRefresh() {
        HourlyActivity hourlyActivity = this.hourlyActivity;
        // Place id "0" stands for the device's current location
        if ("0".equals(hourlyActivity.place.name)) {
            // Without fine-location permission, this refresh requests nothing and stops the
            // swipe's spinner.
            if (hourlyActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                hourlyActivity.swipeRefreshLayout.setRefreshing(true);
                hourlyActivity.locationClient.d(app.theme.util.ViewUtils.createLocationRequest(), hourlyActivity.locationCallback, Looper.getMainLooper());
                return;
            }
            hourlyActivity.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Other places skip the permission check, and this method leaves the spinner as the swipe
        // set it.
        hourlyActivity.loadWeather(hourlyActivity.place);
    }
}
