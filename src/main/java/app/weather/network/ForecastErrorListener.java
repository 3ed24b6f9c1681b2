package app.weather.network;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.callback.ForecastListener;

import c.a.c.k;
import c.a.c.n;
import c.a.c.q;
import c.a.c.t;
import c.a.c.u;
import c.a.c.v;

/**
 * Maps a failed forecast request to one user-facing message and passes it to `onError`.
 */
public final class ForecastErrorListener implements q.a_2 {
    public final ForecastRequester fetcher;

    @Override
    public final void onErrorResponse(v error) {
        ForecastRequester forecastRequester = this.fetcher;
        ForecastListener forecastListener = this.callback;
        // The refresh indicator is optional, so a requester built without one still reports
        // errors.
        SwipeRefreshLayout swipeRefreshLayout = forecastRequester.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Types `k` and `c.a.c.a_2` are checked first and both give the no-internet text. `t`, `n`
        // and `u` each get their own text, and any other type falls back to the generic one.
        forecastListener.onError(!(error instanceof k) && !(error instanceof c.a.c.a_2) ? error instanceof t ? "Server error, try again later" : error instanceof n ? "Error parsing response. Try again later." : error instanceof u ? "Request timed out. Check your connection" : "Error. Try again." : "No internet, check your connection.");
    }

    public final ForecastListener callback;

    public ForecastErrorListener(ForecastRequester forecastRequester, ForecastListener forecastListener) {
        this.fetcher = forecastRequester;
        this.callback = forecastListener;
    }
}
