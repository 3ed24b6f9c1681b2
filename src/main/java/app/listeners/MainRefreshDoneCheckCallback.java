/*
 * On each completed load, turns the refresh spinner off only when refreshedPlaces and places have
 * equal sizes, so with no places at all it stops at once.
 */
package app.listeners;

import app.weather.callback.DataLoadedCallback;
import com.lorvovex.weather.activities.MainActivity.MainActivityDelegate;

public final class MainRefreshDoneCheckCallback implements DataLoadedCallback {
    public final MainActivityDelegate owner;

    public MainRefreshDoneCheckCallback(MainActivityDelegate mainActivityDelegate) {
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
