// Stand-in for the billing library's acknowledge timeout task: tells the listener the service timed out.
package c.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public class d0 implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public d0(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.SERVICE_TIMEOUT);
    }
}
