// Stand-in for the billing library's BillingClient and its Builder (a_2); c_2 is the one implementation.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

public abstract class b_2 {

    public static a_2 c(Context context) {
        return new a_2(context);
    }

    // whether the client is connected
    public abstract boolean b();

    // the purchases held for a SKU type
    public abstract Purchase.PurchasesResult d(String skuType);

    // starts the connection; the listener hears how it went
    public abstract void e(d_2 listener);

    public abstract f_2 launchBillingFlow(Activity activity, BillingFlowParams params);

    public static class a_2 {
        public final Context context;
        // pending purchases enabled
        public boolean a;
        // the purchases-updated listener
        public g c;

        public a_2(Context context) {
            this.context = context;
        }

        public b_2 a() {
            return new c_2(context, c);
        }
    }
}
