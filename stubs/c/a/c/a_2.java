// Stand-in for Volley's NetworkError (the request failed on the network).
package c.a.c;

public class a_2 extends v {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
