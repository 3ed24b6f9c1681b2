// Stand-in for Volley's Request (hands on to com.android.volley.Request).
package c.a.c;

import com.android.volley.Request;

public abstract class o<T> extends Request<T> {
    private final q.b_2 listener;

    public o(int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, error -> errorListener.onErrorResponse(v.from(error)));
        this.listener = listener;
    }

    /**
     * The system property weather.server (e.g. "http://127.0.0.1:8123"), when set, replaces the
     * scheme, host and port of the url; path and query are kept.
     */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        String server = System.getProperty("weather.server");
        int start = url.indexOf("://");
        if (server == null || server.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return server + url.substring(end);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
