// Stand-in for Volley's Response, for its two listener interfaces.
package c.a.c;

public final class q {
    private q() {
    }

    // Response.ErrorListener
    public interface a_2 {
        void onErrorResponse(v error);
    }

    // Response.Listener
    public interface b_2 {
        void onResponse(Object response);
    }
}
