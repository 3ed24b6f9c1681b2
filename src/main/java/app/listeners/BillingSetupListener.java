/*
 * Handles a billing setup result for UpgradeActivity: when the result's field a is 0, it passes
 * the result on to the activity's billingListener, and otherwise it logs field b.
 */
package app.listeners;

import android.util.Log;

import app.util.StringUtils;

import com.lorvovex.weather.activities.UpgradeActivity;

public class BillingSetupListener implements c.a.a.a.d_2 {

	public final UpgradeActivity activity;

	public BillingSetupListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(c.a.a.a.f_2 billingResult) {
		if (billingResult.a == 0) {
			activity.billingListener.a(billingResult);
		} else {
			Log.d("UpgradeActivity", StringUtils.newBuilder("onBillingSetupFinished: Error - ").append(billingResult.b).toString());
		}
	}

	@Override
	public void b() {

	}
}
