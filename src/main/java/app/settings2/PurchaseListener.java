package app.settings2;

import android.util.Log;

import c.a.a.a.f_2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Hears how acknowledging a subscription purchase went; the result is only logged.
 */
public class PurchaseListener implements AcknowledgePurchaseResponseListener {
    public final SubscriptionManager manager;

    public PurchaseListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f_2 billingResult) {
        Log.d("IAPValidation", "onAcknowledgePurchaseResponse: " + billingResult.a + " " + billingResult.b);
    }
}
