package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.settings2.AppPreferences;

import c.a.a.a.c_2;

import com.android.billingclient.api.Purchase;
import com.lorvovex.weather.activities.UpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The upgrade screen with the billing stand-in: the user stays unpaid, and a purchase put in by
 * the test itself is refused by the signature check.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    private ActivityController<UpgradeActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        c_2.clearPurchasesForTest();
        controller.destroy();
    }

    private UpgradeActivity tapUpgrade() {
        controller = Robolectric.buildActivity(UpgradeActivity.class).setup();
        UpgradeActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.billingClient.b());
        activity.findViewById(R.id.upgradeButton).performClick();
        return activity;
    }

    private static long refusals() {
        return ShadowLog.getLogsForTag("IAPValidation").stream()
                .filter(log -> log.type == Log.DEBUG && log.msg.contains("Invalid Purchase")).count();
    }

    @Test
    public void upgradeTapLeavesTheUserUnpaid() {
        UpgradeActivity activity = tapUpgrade();
        // The flow ran and the stand-in, having nothing to sell, answered "canceled"
        assertTrue(ShadowLog.getLogsForTag("IAPValidation").stream().anyMatch(log -> log.msg.contains("Purchase Canceled")));
        assertFalse(AppPreferences.getInstance(activity).isSubscriptionPurchased());
    }

    @Test
    public void purchasePutInByTheTestIsRefusedBySignatureCheck() throws Exception {
        c_2.addPurchaseForTest(new Purchase("{\"productId\":\"primo_weather_subscription\",\"purchaseState\":1,"
                + "\"acknowledged\":true,\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl"));
        UpgradeActivity activity = tapUpgrade();
        // Refused at setup (stored purchases) and again from the purchase flow
        assertEquals(2, refusals());
        assertFalse(AppPreferences.getInstance(activity).isSubscriptionPurchased());
    }
}
