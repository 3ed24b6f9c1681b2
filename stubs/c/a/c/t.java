// Stand-in for Volley's ServerError (the server answered with an error status, e.g. 404 or 500).
package c.a.c;

public class t extends v {
    public t(String message, Throwable cause) {
        super(message, cause);
    }
}
