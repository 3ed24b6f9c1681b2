// Stand-in for the billing library's SkuDetailsResponseListener.
package com.android.billingclient.api;

import c.a.a.a.f_2;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(f_2 billingResult, List<SkuDetails> skuDetailsList);
}
