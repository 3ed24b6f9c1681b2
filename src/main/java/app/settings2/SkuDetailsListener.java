/*
 * A SKU details reply leads either to a purchase screen or to a log line; the manager supplies
 * both the billing client and the activity the flow is launched from.
 */
package app.settings2;

import android.util.Log;

import c.a.a.a.f_2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Hears the subscription's SKU details and starts its purchase flow on the manager's activity.
 * Any other result is only logged.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SubscriptionManager manager;

    public SkuDetailsListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(f_2 billingResult, List<SkuDetails> skuDetailsList) {
        // The flow starts only when billingResult.a is 0 and the list is non-null and non-empty;
        // the null check comes first, so size() is never called on null.
        if (billingResult.a == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            manager.billingClient.launchBillingFlow(manager.activity, params);
        } else {
            Log.d("IAPValidation", "onSkuDetailsResponse: Error - " + billingResult.b);
        }
    }
}
