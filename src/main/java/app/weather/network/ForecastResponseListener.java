package app.weather.network;

import app.weather.callback.ForecastListener;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public final class ForecastResponseListener implements Response.Listener<JSONObject> {
    public final ForecastListener callback;

    /**
     * Whatever `Gson.fromJson` returns for the response text as a `JsonObject` goes straight to
     * `onSuccess`; nothing here checks or catches a failure.
     */
    @Override
    public final void onResponse(JSONObject response) {
        this.callback.onSuccess(new Gson().fromJson(response.toString(), JsonObject.class));
    }

    public ForecastResponseListener(ForecastListener forecastListener) {
        this.callback = forecastListener;
    }
}
