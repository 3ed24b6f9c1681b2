package app.weather.network;

import app.weather.callback.ForecastListener;

import c.a.c.q;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public final class ForecastResponseListener implements q.b_2 {
    public final ForecastListener callback;

    /**
     * Whatever `Gson.fromJson` returns for the response text as a `JsonObject` goes straight to
     * `onSuccess`; nothing here checks or catches a failure.
     */
    @Override
    public final void onResponse(Object obj) {
        this.callback.onSuccess(new Gson().fromJson(((JSONObject) obj).toString(), JsonObject.class));
    }

    public ForecastResponseListener(ForecastListener forecastListener) {
        this.callback = forecastListener;
    }
}
