/*
 * Shows the subscription offer with localized texts and sets up billing. A SubscriptionManager is
 * created first, handed to the client builder, then given the built client, and the connection is
 * started with a BillingSetupListener. The upgrade button's listener gets the activity, whose
 * public fields hold the client and the manager.
 */
package com.lorvovex.weather.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.BillingSetupListener;
import app.listeners.UpgradeButtonClickListener;
import app.settings2.SubscriptionManager;
import app.settings2.ThemeHelper;

import com.lorvovex.weather.R;

/**
 * Offers the subscription. The SubscriptionManager hears both the connection and the purchases;
 * the button starts the purchase flow once the client is connected.
 */
public class UpgradeActivity extends AppCompatActivity {
    /**
     * Public so the button and setup listeners can reach it through the activity.
     */
    public c.a.a.a.b_2 billingClient;
    public SubscriptionManager billingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Resources res = app.theme.util.ViewUtils.createLocalizedResources(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(res.getString(R.string.upgrade));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.upgradeText)).setText(res.getString(R.string.upgrade_text));
        ((TextView) findViewById(R.id.upgradeButton)).setText(res.getString(R.string.upgrade_button));

        // The activity serves as both of the first two arguments; the third is null.
        billingListener = new SubscriptionManager(this, this, null);
        c.a.a.a.b_2.a_2 builder = c.a.a.a.b_2.c(this);
        builder.a = true;
        builder.c = billingListener;
        billingClient = builder.a();
        // The manager exists before the client, so its reference to the client can only be set
        // once the client is built.
        billingListener.billingClient = billingClient;
        // Connects; the setup listener then reads the stored purchases
        billingClient.e(new BillingSetupListener(this));

        // Set after the connection starts; the listener reads the client from this activity.
        findViewById(R.id.upgradeButton).setOnClickListener(new UpgradeButtonClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
