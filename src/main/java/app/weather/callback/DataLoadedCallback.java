package app.weather.callback;

/**
 * Told when one location's weather has been loaded and handed on.
 */
public interface DataLoadedCallback {
    void onDataLoaded();
}
