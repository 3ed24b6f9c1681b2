/*
 * Upgrade button handler. When the current billing client's b() returns true, it asks
 * billingListener to query subscriptions. Otherwise it builds a replacement client and calls its e
 * with a BillingSetupListener for this activity.
 */
package app.listeners;

import android.view.View;

import com.lorvovex.weather.activities.UpgradeActivity;

public final class UpgradeButtonClickListener implements View.OnClickListener {
    public final UpgradeActivity upgradeActivity;

    public UpgradeButtonClickListener(UpgradeActivity upgradeActivity) {
        this.upgradeActivity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        UpgradeActivity upgradeActivity = this.upgradeActivity;
        if (upgradeActivity.billingClient.b()) {
            upgradeActivity.billingListener.querySubscriptions();
        } else {
            // Not connected yet: build a new billing client and connect
            c.a.a.a.b_2.a_2 builder = c.a.a.a.b_2.c(upgradeActivity);
            builder.a = true;
            // Both branches rely on the same billingListener, which is handed to the new client
            // here.
            builder.c = upgradeActivity.billingListener;
            // The field is replaced, so the next tap checks b() on this new client.
            upgradeActivity.billingClient = builder.a();
            upgradeActivity.billingClient.e(new BillingSetupListener(upgradeActivity));
        }
    }
}
