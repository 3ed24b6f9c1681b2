// Stand-in for Volley's ParseError (the response could not be parsed).
package c.a.c;

public class n extends v {
    public n(String message, Throwable cause) {
        super(message, cause);
    }
}
