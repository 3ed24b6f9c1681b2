/*
 * Lists the weather alerts for one location in a vertical RecyclerView. onCreate picks a theme
 * from the stored preference, or from the system night mode when none applies. It then sets up the
 * toolbar and, for non-subscribers, a banner ad. It reads the location and alerts from the intent
 * and hands them, with the location name, to AlertsAdapter. The activity passes itself as both the
 * adapter's context and its AlertsHost. The up button closes the screen.
 */
package com.lorvovex.weather.activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;


import app.listeners.AlertsCallback;
import app.weather.model.SavedLocation;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.adapters.AlertsAdapter;
import app.weather.model.WeatherAlert;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lorvovex.weather.R;

import java.util.ArrayList;

public class AlertsActivity extends AppCompatActivity implements AlertsAdapter.AlertsHost {

    public static final int DEFAULT_POSITION = 0;
    // Read by the ads initialization callback
    public static int adLoader;

    public ArrayList<WeatherAlert> alerts;
    public SavedLocation location;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppPreferences prefs = AppPreferences.getInstance(this);

        // "dark" and "light" force a theme, and any other value follows the system: night mode off
        // gives LightTheme, while on or undefined gives DarkTheme. The theme must be set before
        // super.onCreate and setContentView.
        if ("dark".equals(AppPreferences.getInstance(this).getTheme())) {
            this.setTheme(R.style.DarkTheme);
        } else if ("light".equals(prefs.getTheme())) {
            this.setTheme(R.style.LightTheme);
        } else if ((getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            this.setTheme(R.style.LightTheme);
        } else {
            this.setTheme(R.style.DarkTheme);

        }

        Resources res = app.theme.util.ViewUtils.createLocalizedResources(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alerts);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(res.getString(R.string.alerts));
        }


        AdView mAdView = findViewById(R.id.adView);
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            MobileAds.initialize(this, AlertsCallback.INSTANCE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdLoadListener(mAdView));
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // The location extra is required in practice, because location.name is read
        // unconditionally when the adapter is built.
        if (getIntent().hasExtra("location")) {
            location = getIntent().getParcelableExtra("location");
        }

        if (getIntent().hasExtra("alerts")) {
            alerts = getIntent().getParcelableArrayListExtra("alerts");
        }

        RecyclerView alertsRecyclerView = findViewById(R.id.alertsRecyclerView);

        // this is passed twice: once as the context and once as the AlertsHost the adapter reports
        // back to.
        AlertsAdapter mAdapter = new AlertsAdapter(this, alerts, location.name, this);
        alertsRecyclerView.setAdapter(mAdapter);

        // The false argument keeps the list unreversed, so alerts appear top to bottom in list
        // order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        alertsRecyclerView.setLayoutManager(layoutManager);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, and all other menu items are left to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
