/*
 * Swipe-to-refresh handler for DayActivity that picks one of two update paths. For a location
 * named "0" it passes a new location request and locationCallback to locationClient.d on the main
 * looper; any other location goes to refreshWeather with the current WeatherData.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovex.weather.activities.DayActivity;

public final class DayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DayActivity activity;

    public DayRefreshListener(DayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DayActivity activity = this.activity;
        Log.d("DayActivity","onCreate: refreshing");
        // A location named "0" is refreshed through a location request rather than refreshWeather.
        // Without fine-location permission no request is made and the swipe's spinner stops.
        if ("0".equals(activity.selectedLocation.name)) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Keeps the spinner showing while the location request is outstanding.
                activity.refreshLayout.setRefreshing(true);
                // Results are delivered on the main looper, so locationCallback may touch views
                // directly.
                activity.locationClient.d(
                        app.theme.util.ViewUtils.createLocationRequest(),
                        activity.locationCallback, Looper.getMainLooper());
            } else {
                activity.refreshLayout.setRefreshing(false);
            }
        } else {
            // The existing weatherData object is passed along with the location.
            activity.refreshWeather(activity.selectedLocation, activity.weatherData);
        }
    }
}
