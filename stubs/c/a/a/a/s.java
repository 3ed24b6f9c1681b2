// Stand-in for the billing library's SKU query parameter: one SKU to look up.
package c.a.a.a;

public class s {
    public final String sku;

    // The callers pass null as the second argument; it carries nothing.
    public s(String sku, Void unused) {
        this.sku = sku;
    }
}
