package app.weather.network;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.callback.ForecastListener;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Maps a failed forecast request to one user-facing message and passes it to `onError`.
 */
public final class ForecastErrorListener implements Response.ErrorListener {
    public final ForecastRequester fetcher;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The refresh indicator is optional, so a requester built without one still reports
        // errors.
        SwipeRefreshLayout swipeRefreshLayout = this.fetcher.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // NoConnectionError and NetworkError are checked first and both give the no-internet text.
        // ServerError, ParseError and TimeoutError each get their own text, and any other type falls
        // back to the generic one.
        this.callback.onError(!(error instanceof NoConnectionError) && !(error instanceof NetworkError) ? error instanceof ServerError ? "Server error, try again later" : error instanceof ParseError ? "Error parsing response. Try again later." : error instanceof TimeoutError ? "Request timed out. Check your connection" : "Error. Try again." : "No internet, check your connection.");
    }

    public final ForecastListener callback;

    public ForecastErrorListener(ForecastRequester forecastRequester, ForecastListener forecastListener) {
        this.fetcher = forecastRequester;
        this.callback = forecastListener;
    }
}
