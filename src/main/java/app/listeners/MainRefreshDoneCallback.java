/*
 * After each load, stops the main screen's refresh spinner once refreshedPlaces is as large as
 * places; e.g. with 3 places, it leaves the spinner on while 2 are recorded and stops it at 3.
 */
package app.listeners;

import app.weather.callback.DataLoadedCallback;
import com.lorvovex.weather.activities.MainActivity.MainActivityDelegate;

public final class MainRefreshDoneCallback implements DataLoadedCallback {
    public final MainActivityDelegate owner;

    public MainRefreshDoneCallback(MainActivityDelegate mainActivityDelegate) {
        this.owner = mainActivityDelegate;
    }

    @Override
    public final void onDataLoaded() {
        MainActivityDelegate mainActivityDelegate = this.owner;
        if (mainActivityDelegate.mainActivity.refreshedPlaces.size() == mainActivityDelegate.mainActivity.places.size()) {
            mainActivityDelegate.mainActivity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
