/*
 * Checks the app's subscription purchases and keeps the purchased flag in AppPreferences in step
 * with them. The methods e and a both pass lists of Purchase objects to handlePurchases. For each
 * matching purchase it verifies the signature and requests acknowledgement through the shared
 * PurchaseListener when needed; otherwise it sets the flag and recreates the activity.
 * querySubscriptions separately asks the client for details of the single subscription id and
 * reports to a new SkuDetailsListener.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import c.a.a.a.b_2;
import c.a.a.a.c_2;
import c.a.a.a.d0;
import c.a.a.a.d_2;
import c.a.a.a.f_2;
import c.a.a.a.g;
import c.a.a.a.l;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.x;
import c.a.a.a.z;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionManager implements g, d_2 {

    public b_2 billingClient;
    public Activity activity;
    /**
     * One listener is shared by every acknowledgement request and every precondition failure
     * reported in handlePurchases.
     */
    public PurchaseListener listener = new PurchaseListener(this);
    public AppPreferences settings;

    public SubscriptionManager(Context context, Activity activity, b_2 billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
        // Uses the process-wide preferences object, so the flag written here is the same one every
        // AppPreferences reader sees.
        settings = AppPreferences.getInstance(context);
    }

    /**
     * Branches on the value purchase.a() returns for the subscription id. 1 is the path logged as
     * purchased, 2 only logs a pending message, and 0 clears the flag. Purchases for other ids,
     * and other values, are skipped.
     */
    public final void handlePurchases(List<Purchase> purchases) {
        for(Purchase purchase : purchases) {

            //if item is purchased
            if ("primo_weather_subscription".equals(purchase.b()) && purchase.a() == 1) {
                boolean signatureValid = false;

                try {
                    // Checks purchase.a and purchase.b against the embedded key string through
                    // ViewUtils.verifyPurchaseSignature.
                    signatureValid = app.theme.util.ViewUtils.verifyPurchaseSignature("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmHrtepxlcqlsIaLwDfLgUQKPpuxCXeJa5R/0QHLLT7QYmBlw/2sKfoPMOkbnJKGSVWqcTEnkeom8uHHu+mcaP+8xCizuypHbDPHRPZtNieB0F+MDCfk0FdT4+5/8trMME4N0joCsmuE24E9b0z+5y7jgpkVVEHS4uo6fIBzb2J42xZK+7ITqMiiu9mgmeiCuaFLQj3efVugVk4TGiwAALJGNwdJ1DeY585FlS7cIxr37jx6vwNlpxYuGFQzFPFnlfNRinxdFRWPVCcl6Mt/SH2OlphqswiyX3R2EkzDyv9GA2EQNhFk2l89S09TcdjV0q8IAbo1iAislhHQrLjvicwIDAQAB",
                            purchase.a, purchase.b);

                } catch (IOException e) {
                    // the purchase is treated as invalid
                }
                if (!signatureValid)
                {
                    Log.d("IAPValidation", "handlePurchases: Error : Invalid Purchase");
                    // Returning here ends the whole loop, so later purchases in the same list are
                    // not handled after one failed check.
                    return;
                }
                // Because the default is true, a purchase whose JSON lacks the "acknowledged" key
                // counts as already acknowledged and goes straight to the flag update below.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject purchaseJson = purchase.c;
                    // Prefers the "token" field and falls back to "purchaseToken". org.json's
                    // optString gives an empty string rather than null when the key is absent, and
                    // that empty case is caught by the isEmpty check further down.
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2(null);
                    acknowledgeParams.a = purchaseToken;
                    c_2 client = (c_2) billingClient;
                    // Each failed precondition reports a fixed result to the listener and moves on
                    // to the next purchase, without touching the stored flag.
                    if (!client.b()) {
                        listener.a(r.m);
                        continue;
                    }
                    if (TextUtils.isEmpty(acknowledgeParams.a)) {
                        c.d.b.b.h.j.a_2.f("BillingClient", "Please provide a valid purchase token.");
                        listener.a(r.j);
                        continue;
                    }
                    if (!client.m) {
                        listener.a(r.b);
                        continue;
                    }
                    if (client.g(new z(client, acknowledgeParams, listener), 30000L, new d0(listener)) == null) {
                        listener.a(client.i());
                    }
                    // On every path the loop continues, so an unacknowledged purchase never sets
                    // the flag during this pass.
                    continue;
                }

                // Writing and recreating only when the flag was false avoids rebuilding the
                // activity again for a purchase already recorded.
                if (!settings.isSubscriptionPurchased()) {
                    settings.setSubscriptionPurchased(true);
                    Log.d("IAPValidation", "handlePurchases: Item Purchased");
                    activity.recreate();
                }
            } else if ("primo_weather_subscription".equals(purchase.b()) && purchase.a() == 2) {
                Log.d("IAPValidation", "handlePurchases: Purchase is Pending. Please complete Transaction");
            } else if ("primo_weather_subscription".equals(purchase.b()) && purchase.a() == 0) {
                // Clears the flag but, unlike the empty-list path in a, does not recreate the
                // activity.
                settings.setSubscriptionPurchased(false);
                Log.d("IAPValidation", "handlePurchases: Purchase Status Unknown");
            }
        }
    }

    /**
     * Builds the request for the one subscription id under the "subs" type. Each id must be
     * non-empty, or an IllegalArgumentException is thrown before anything is queued. Failures that
     * stop the request are reported to the listener with a null list.
     */
    public void querySubscriptions() {
        List<String> skuList = new ArrayList<>();
        skuList.add("primo_weather_subscription");
        List<String> skus = new ArrayList<>(skuList);
        SkuDetailsListener skuListener = new SkuDetailsListener(this);
        c_2 client = (c_2) billingClient;
        if (!client.b()) {
            skuListener.a(r.m, null);
        } else if (TextUtils.isEmpty("subs")) {
            c.d.b.b.h.j.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            skuListener.a(r.g, null);
        } else {
            ArrayList<s> skuParams = new ArrayList<>();
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new s(sku, null));
            }
            if (client.g(new l(client, "subs", skuParams, null, skuListener), 30000L, new x(skuListener)) == null) {
                skuListener.a(client.i(), null);
            }
        }
    }

    /**
     * Response 0 with a list handles that list. Response 7 re-reads purchases from
     * billingClient.d("subs") and handles those. Response 1 is logged as a cancel, and anything
     * else is logged with billingResult.b. A 0 with a null list falls into that last branch.
     */
    public void e(f_2 billingResult, List<Purchase> purchases) {
        int billingResponse = billingResult.a;
        if (billingResponse == 0 && purchases != null) {
            handlePurchases(purchases);

        } else if (billingResponse == 7) {
            List<Purchase> existingPurchases = billingClient.d("subs").a;

            if (existingPurchases != null) {
                handlePurchases(existingPurchases);
            }
        } else if (billingResponse == 1) {
            Log.d("IAPValidation", "onPurchasesUpdated: Purchase Canceled");
        } else {
            Log.d("IAPValidation", "onPurchasesUpdated: Error - " + billingResult.b);
        }

    }

    @Override
    public void a(f_2 billingResult) {
        // Only a 0 result is acted on. A non-empty purchase list goes to handlePurchases. An empty
        // or null list clears the stored flag and recreates the activity only if the flag had been
        // true, so an unchanged state causes no rebuild.
        if (billingResult.a == 0) {
            List<Purchase> purchases = billingClient.d("subs").a;
            if (purchases != null && purchases.size() > 0) {
                handlePurchases(purchases);
            } else {
                boolean isPurchased = settings.isSubscriptionPurchased();

                settings.setSubscriptionPurchased(false);

                if (isPurchased) {
                    activity.recreate();
                }
            }
        }
    }

    @Override
    public void b() {
    }
}
