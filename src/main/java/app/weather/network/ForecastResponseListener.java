package app.weather.network;

import app.weather.callback.ForecastListener;

import c.a.c.q;
import c.d.e.j;
import c.d.e.r;

import org.json.JSONObject;

public final class ForecastResponseListener implements q.b_2 {
    public final ForecastListener callback;

    /**
     * Whatever `j.b` returns for the response text and type `r` goes straight to `onSuccess`;
     * nothing here checks or catches a failure.
     */
    @Override
    public final void onResponse(Object obj) {
        this.callback.onSuccess(new j().b(((JSONObject) obj).toString(), r.class));
    }

    public ForecastResponseListener(ForecastListener forecastListener) {
        this.callback = forecastListener;
    }
}
