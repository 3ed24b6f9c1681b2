// Stand-in for the billing library's SkuDetails: the stand-in knows a SKU by its id and type alone.
package com.android.billingclient.api;

public class SkuDetails {
    public final String sku;
    public final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
