/*
 * Shows one day of a saved location: the DailyForecast and that day's HourlyForecast list arrive
 * as intent extras and go straight into a HourlyAdapter, with this activity as the listener for
 * both hour and day clicks. HourlyRefreshListener receives the pull to refresh. loadWeather starts
 * the spinner, asks ForecastRequester for the forecast at the location's coordinates and, on
 * success, hands the JSON to FullSyncTask with a HourlyLoadListener that reaches the activity
 * through HourlyActivityDelegate. For the current location, the one-shot location callback first
 * writes the device's coordinates into place and then calls loadWeather.
 */
package com.lorvovex.weather.activities;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.HourlyAdapter;
import app.listeners.AdLoadedListener;
import app.listeners.HourlyLoadListener;
import app.listeners.HourlyRefreshListener;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.ThemeHelper;
import app.tasks.FullSyncTask;
import app.theme.util.ViewUtils;
import app.weather.callback.ForecastListener;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherRequest;
import app.weather.network.ForecastRequester;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.lorvovex.weather.R;

import java.util.List;

/**
 * One day of a location: its header, its hours with sunrise and sunset rows between them.
 */
public class HourlyActivity extends AppCompatActivity implements HourlyAdapter.HourClickListener,
        HourlyAdapter.DayClickListener {

    // The day shown when the intent names none
    public static final int DEFAULT_INDEX = 0;

    /**
     * Parcelled from DayActivity; the location callback overwrites its coordinates in place.
     */
    public SavedLocation place;
    // Index of the day in the location's forecast, 0 being today
    public int day;
    public DailyForecast dailyForecast;
    public List<HourlyForecast> hourlyForecasts;
    public HourlyAdapter adapter;
    /**
     * Found after the adapter is set up, and handed to the requester so a fetch can drive its
     * spinner.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public FusedLocationProviderClient locationClient;
    /**
     * A one-shot callback that turns the device's position into a refresh of this day.
     */
    public LocationCallback locationCallback;
    // One request queue for the screen's refreshes
    public ForecastRequester forecastRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the layout inflates with it.
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly);

        // The extras come from a day row of DayActivity.
        place = getIntent().getParcelableExtra("location");
        // When "position" is missing the day falls back to DEFAULT_INDEX, which is today.
        day = getIntent().getIntExtra("position", DEFAULT_INDEX);
        dailyForecast = getIntent().getParcelableExtra("day_weather");
        // Each hour is rebuilt by HourlyForecast's CREATOR; expanded is not parcelled, so every
        // hour starts collapsed.
        hourlyForecasts = getIntent().getParcelableArrayListExtra("hour_weather");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The location's label is the title, the same as on the day screen.
            getSupportActionBar().setTitle(place.getLabel());
        }

        AdView adView = findViewById(R.id.adView);
        // Ads load only without a subscription.
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            // Each screen passes its own initialization listener; here it is AdLoadedListener's
            // shared instance.
            MobileAds.initialize(this, AdLoadedListener.instance);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        // The adapter inserts the sunrise and sunset rows into hourlyForecasts.
        adapter = new HourlyAdapter(this, day, this, this, dailyForecast, hourlyForecasts);
        RecyclerView recyclerView = findViewById(R.id.hourlyRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Built after swipeRefreshLayout is found, since the requester is handed that layout.
        forecastRequester = new ForecastRequester(this, Volley.newRequestQueue(this), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new HourlyRefreshListener(this));

        // The current location ("0") is refreshed from the device's position first.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Removing the callback first means each request delivers at most one position.
                locationClient.removeLocationUpdates(this);
                Location position = result.getLastLocation();
                // With no position the spinner stops and place keeps its stored coordinates.
                if (position == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Coordinates are kept as strings, so a longitude of -0.12 is stored as "-0.12".
                place.latitude = String.valueOf(position.getLatitude());
                place.longitude = String.valueOf(position.getLongitude());
                loadWeather(place);
            }
        };
    }

    /**
     * Fetches the location's forecast; FullSyncTask stores it and HourlyLoadListener reloads the
     * day's hours.
     */
    public void loadWeather(final SavedLocation location) {
        // The spinner starts before the request goes out.
        swipeRefreshLayout.setRefreshing(true);
        forecastRequester.fetchForecast(new ForecastListener() {
            @Override
            public void onError(String message) {
                // The error message shows as a long snackbar over the list.
                Snackbar.make(swipeRefreshLayout, message, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // FullSyncTask stores the response for this location; the delegate gives
                // HourlyLoadListener the activity, whose day's hours it reloads.
                new FullSyncTask(new HourlyLoadListener(new HourlyActivityDelegate(HourlyActivity.this)))
                        .execute(new WeatherRequest(HourlyActivity.this, response, location));
            }
        }, location.latitude, location.longitude);
    }

    // A tap on the day card shows or hides its details.
    @Override
    public void onDayClick(View view) {
        // Each day card has a subView; whether it is visible decides between collapsing and
        // expanding it.
        View subView = view.findViewById(R.id.subView);
        if (subView.getVisibility() == View.VISIBLE) {
            ViewUtils.animateCollapse(subView, true);
        } else {
            ViewUtils.animateExpand(subView, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and goes back to the day screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the activity to HourlyLoadListener and the hours' loader.
     */
    public static class HourlyActivityDelegate {
        /**
         * The activity HourlyLoadListener reaches through this holder.
         */
        public final HourlyActivity hourlyActivity;

        public HourlyActivityDelegate(HourlyActivity hourlyActivity) {
            this.hourlyActivity = hourlyActivity;
        }
    }

    // Marks what the hours' loader hands its result to; HourlyCallbackAdapter is the one kind.
    public interface HourlyCallback {
    }
}
