// Stand-in for Volley's VolleyError: what an error listener receives, made from the real error.
package c.a.c;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class v extends Exception {
    public v(String message, Throwable cause) {
        super(message, cause);
    }

    // The kind that stands for the real error; the real error's message is kept.
    static v from(VolleyError error) {
        String message = error.getMessage();
        if (error instanceof NoConnectionError) {
            return new k(message, error);
        }
        if (error instanceof NetworkError) {
            return new a_2(message, error);
        }
        if (error instanceof ServerError) {
            return new t(message, error);
        }
        if (error instanceof ParseError) {
            return new n(message, error);
        }
        if (error instanceof TimeoutError) {
            return new u(message, error);
        }
        return new v(message, error);
    }
}
