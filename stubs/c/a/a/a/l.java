// Stand-in for the billing library's SKU details task. With no store to ask, each SKU asked for is
// answered as known, of the type asked.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class l implements Callable<Void> {
    public final c_2 client;
    public final String skuType;
    public final List<s> skus;
    public final SkuDetailsResponseListener listener;

    // The callers pass null as the fourth argument; it carries nothing.
    public l(c_2 client, String skuType, List<s> skus, Void unused, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> details = new ArrayList<>();
        for (s sku : skus) {
            details.add(new SkuDetails(sku.sku, skuType));
        }
        listener.a(r.OK, details);
        return null;
    }
}
