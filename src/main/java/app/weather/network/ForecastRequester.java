/*
 * Builds and queues a GET request for the forecast at the given coordinates, with units and
 * language taken from AppPreferences. The JSON response goes to ForecastResponseListener, which
 * hands a Gson JsonObject to the ForecastListener. A failure goes to ForecastErrorListener, which
 * stops the optional refresh spinner and passes a message to the same listener.
 */
package app.weather.network;

import android.content.Context;
import android.util.Base64;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.callback.ForecastListener;
import app.settings2.AppPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ForecastRequester {
    public final RequestQueue requestQueue;
    public final SwipeRefreshLayout refreshLayout;
    public final AppPreferences settings;

    public void fetchForecast(ForecastListener forecastListener, String latitude, String longitude) {
        // Latitude and longitude are inserted as given, with no encoding. The second path segment
        // is decoded from a Base64 constant on each call.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, "https://api.darksky.net/forecast/" + new String(Base64.decode("YTQyMDQ5MDlkZmZjZDI0YzllOWI3YzlkODNkYmZhZDk=", Base64.DEFAULT), StandardCharsets.UTF_8) + "/" + latitude + "," + longitude + "?extend=hourly&units=" + this.settings.getUnits() + "&lang=" + this.settings.getLanguage(), null, new ForecastResponseListener(forecastListener), new ForecastErrorListener(this, forecastListener));
        // 30 s timeout and one retry; with a backoff multiplier of 1, Volley doubles the timeout
        // to 60 s for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // The queue runs the request asynchronously, so this method returns before either listener
        // is called.
        this.requestQueue.add(request);
    }

    public ForecastRequester(Context context, RequestQueue requestQueue, SwipeRefreshLayout swipeRefreshLayout) {
        this.requestQueue = requestQueue;
        this.refreshLayout = swipeRefreshLayout;
        // Units and language are read at each fetch, so changed preferences apply to the next
        // request.
        this.settings = AppPreferences.getInstance(context);
    }
}
