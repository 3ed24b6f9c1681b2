/*
 * When data finishes loading, calls MainActivity.reload with the activity held by the
 * WeatherUpdateListener given at construction, read at that moment.
 */
package app.listeners;

import app.weather.callback.DataLoadedCallback;
import com.lorvovex.weather.activities.MainActivity;

public final class MainActivityReloadCallback implements DataLoadedCallback {
    public final WeatherUpdateListener target;

    public MainActivityReloadCallback(WeatherUpdateListener weatherUpdateListener) {
        this.target = weatherUpdateListener;
    }

    @Override
    public final void onDataLoaded() {
        MainActivity.reload(this.target.activity);
    }
}
