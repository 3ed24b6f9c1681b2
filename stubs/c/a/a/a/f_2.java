// Stand-in for the billing library's BillingResult: a response code (a) and a debug message (b).
package c.a.a.a;

public class f_2 {
    public final int a;
    public final String b;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
