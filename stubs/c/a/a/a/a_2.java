// Stand-in for the billing library's AcknowledgePurchaseParams: the purchase token to acknowledge (a).
package c.a.a.a;

public class a_2 {
    public String a;

    // The callers pass null; the argument carries nothing.
    public a_2(Void unused) {
    }
}
