// Stand-in for Volley's TimeoutError (the request timed out).
package c.a.c;

public class u extends v {
    public u(String message, Throwable cause) {
        super(message, cause);
    }
}
