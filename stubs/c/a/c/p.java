// Stand-in for Volley's RequestQueue (hands on to com.android.volley.RequestQueue).
package c.a.c;

import com.android.volley.RequestQueue;

public final class p {
    public final RequestQueue queue;

    public p(RequestQueue queue) {
        this.queue = queue;
    }

    // adds the request to the queue
    public <T> o<T> a(o<T> request) {
        queue.add(request);
        return request;
    }
}
