/*
 * Callback for a forecast request: a parsed JSON object on success, otherwise an error message.
 */
package app.weather.callback;

import com.google.gson.JsonObject;

public interface ForecastListener {
    void onError(String message);

    void onSuccess(JsonObject response);
}
