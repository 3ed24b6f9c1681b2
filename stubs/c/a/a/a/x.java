// Stand-in for the billing library's SKU details timeout task: tells the listener the service timed out.
package c.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class x implements Runnable {
    public final SkuDetailsResponseListener listener;

    public x(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.SERVICE_TIMEOUT, null);
    }
}
