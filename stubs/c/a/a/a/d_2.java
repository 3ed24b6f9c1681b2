// Stand-in for the billing library's BillingClientStateListener: a = setup finished, b = disconnected.
package c.a.a.a;

public interface d_2 {
    void a(f_2 billingResult);

    void b();
}
