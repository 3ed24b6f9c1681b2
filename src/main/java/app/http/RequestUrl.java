package app.http;

import java.net.URI;

/**
 * A request's url, giving the two parts a request line is built from (ViewUtils.toUrlString).
 */
public final class RequestUrl {
    private final URI uri;

    public RequestUrl(String url) {
        this.uri = URI.create(url);
    }

    // The encoded path; "/" when the url has none.
    public String path() {
        String path = uri.getRawPath();
        return path == null || path.isEmpty() ? "/" : path;
    }

    // The encoded query, or null when the url has none.
    public String query() {
        return uri.getRawQuery();
    }
}
