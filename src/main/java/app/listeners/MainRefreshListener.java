/*
 * Handles pull-to-refresh on the main screen, refreshing weather when places exist or location is
 * enabled, and otherwise only stopping the spinner.
 */
package app.listeners;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovex.weather.activities.MainActivity;

import java.util.Objects;

public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity mainActivity;

    public MainRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onRefresh() {
        MainActivity mainActivity = this.mainActivity;
        Objects.requireNonNull(mainActivity);
        Log.d("MainActivity", "onRefresh: Refreshing");
        if (mainActivity.places.size() > 0) {
            mainActivity.refreshWeather();
        } else if (mainActivity.places.size() != 0 || !mainActivity.locationEnabled) {
            mainActivity.swipeRefreshLayout.setRefreshing(false);
        } else {
            mainActivity.refreshWeather();
        }
    }
}
