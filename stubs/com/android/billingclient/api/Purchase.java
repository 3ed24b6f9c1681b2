// Stand-in for the billing library's Purchase: the purchase JSON (a), its signature (b) and the parsed JSON (c).
package com.android.billingclient.api;

import c.a.a.a.f_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /**
     * The purchase state as SubscriptionManager reads it: 0 unknown, 1 purchased, 2 pending. It is
     * the JSON's "purchaseState", 0 when missing.
     */
    public int a() {
        return c.optInt("purchaseState", 0);
    }

    // the SKU bought
    public String b() {
        return c.optString("productId");
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /**
     * The answer to a purchases query: the purchases held (a), null when the client is not
     * connected.
     */
    public static class PurchasesResult {
        public final f_2 billingResult;
        public final List<Purchase> a;

        public PurchasesResult(f_2 billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.a = purchases;
        }
    }
}
