package app.weather.model;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Wrapper class for the application context, the json containing
 * the weather forecasts, and the SavedLocation related to the
 * json.
 */
public class WeatherRequest {
    // The application context
    public final Context context;

    // Weather json
    public final JsonObject weatherJson;

    // The SavedLocation associated with the weather json
    public final SavedLocation location;

    /**
     * The fields are final references, but the SavedLocation is stored as passed, not copied, and
     * its public fields stay mutable.
     */
    public WeatherRequest(Context context, JsonObject weatherJson, SavedLocation location) {
        this.context = context;
        this.weatherJson = weatherJson;
        this.location = location;
    }
}
