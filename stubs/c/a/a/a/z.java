// Stand-in for the billing library's acknowledge task: acknowledges a held purchase by its token.
package c.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public class z implements Callable<Void> {
    public final c_2 client;
    public final a_2 params;
    public final AcknowledgePurchaseResponseListener listener;

    public z(c_2 client, a_2 params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        // Only purchases a test has put in are searched here, whereas the library asks Google Play
        // to acknowledge the token.
        for (Purchase purchase : c_2.heldPurchases) {
            if (params.a.equals(purchase.getPurchaseToken())) {
                purchase.c.put("acknowledged", true);
                listener.a(r.OK);
                return null;
            }
        }
        listener.a(r.ITEM_NOT_OWNED);
        return null;
    }
}
