package app.weather.callback;

import c.d.e.r;

/**
 * A request ends with either a message string or the response object.
 */
public interface ForecastListener {
    void onError(String message);

    void onSuccess(r response);
}
