// Stand-in for Volley's NoConnectionError (no connection could be made).
package c.a.c;

public class k extends a_2 {
    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
