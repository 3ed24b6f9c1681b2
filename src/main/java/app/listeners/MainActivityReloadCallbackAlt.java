/*
 * On load completion, reloads the main screen through MainActivity.reload, using whatever activity
 * the stored WeatherUpdateListener holds when the callback fires.
 */
package app.listeners;

import app.weather.callback.DataLoadedCallback;
import com.lorvovex.weather.activities.MainActivity;

public final class MainActivityReloadCallbackAlt implements DataLoadedCallback {
    public final WeatherUpdateListener target;

    public MainActivityReloadCallbackAlt(WeatherUpdateListener weatherUpdateListener) {
        this.target = weatherUpdateListener;
    }

    @Override
    public final void onDataLoaded() {
        MainActivity.reload(this.target.activity);
    }
}
