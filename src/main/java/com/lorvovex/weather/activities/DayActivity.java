/*
 * Shows one saved location's weather, handed over by the main screen, as a list built by
 * DayAdapter, and lets the user refresh, rename, switch alert notifications and open the graph and
 * radar screens. onCreate applies the theme, reads the two intent extras, builds the list through
 * applyLocation and starts a background HourlyWeatherLoader that fills hourlyForecasts.
 * DayRefreshListener receives the pull to refresh, and the one-shot location callback calls
 * refreshWeather once it has the device's coordinates. refreshWeather asks ForecastRequester for
 * the forecast, hands a success to FullSyncTask with a DayDataCallback, and shows an error through
 * showError, which also stops the spinner.
 */
package com.lorvovex.weather.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.DayAdapter;
import app.listeners.DayActivityCallback;
import app.listeners.DayClearAliasListener;
import app.listeners.DayDataCallback;
import app.listeners.DayDismissListener;
import app.listeners.DayRefreshListener;
import app.listeners.DayRenameListener;
import app.listeners.HourlyWeatherLoader;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.ThemeHelper;
import app.settings2.WeatherDbHelper;
import app.tasks.FullSyncTask;
import app.theme.util.ViewUtils;
import app.weather.callback.ForecastListener;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherData;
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

import java.util.ArrayList;
import java.util.List;

/**
 * One saved location: its alert cell, current conditions, summaries and days. It is the day
 * adapter's listener for all three kinds of click.
 */
public class DayActivity extends AppCompatActivity implements DayAdapter.DayListener,
        DayAdapter.AlertListener, DayAdapter.CurrentConditionsListener {

    // Read by the ad and dialog callbacks; nothing stores a state in it.
    public static Bundle savedState;

    /**
     * Parcelled from the main screen's card; applyLocation reads its label, and the notification
     * toggle and the location callback change it in place.
     */
    public SavedLocation selectedLocation;
    /**
     * Its current weather, days and alerts feed the adapter in applyLocation, and refreshWeather
     * passes it on to DayDataCallback.
     */
    public WeatherData weatherData;
    // The location's hours, one list per day; HourlyWeatherLoader fills it off the main thread.
    public volatile List<List<HourlyForecast>> hourlyForecasts = new ArrayList<>();
    public WeatherDbHelper database;
    public Resources resources;
    public ThemeHelper themeHelper;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * The fused provider and the one-shot callback below, which writes a new position into
     * selectedLocation before refreshing.
     */
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    // One request queue for the screen's refreshes
    public ForecastRequester forecastRequester;
    // Set when a row opens another screen
    public boolean openedChildActivity = false;

    /**
     * The order matters: theme and localized resources come first, then the views, then the
     * extras, because applyLocation needs both recyclerView and weatherData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the layout inflates with the chosen theme.
        themeHelper = new ThemeHelper(this);
        themeHelper.applyTheme();
        // The dialog strings in onOptionsItemSelected are read from these localized resources.
        resources = ViewUtils.createLocalizedResources(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);

        // One shared helper; the notification toggle writes through it and the hourly loader reads
        // through it.
        database = WeatherDbHelper.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        // Ads load only without a subscription.
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            MobileAds.initialize(this, DayActivityCallback.INSTANCE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        // Both extras come from the main screen's card.
        selectedLocation = getIntent().getParcelableExtra("selected_location");
        weatherData = getIntent().getParcelableExtra("location_weather");

        recyclerView = findViewById(R.id.dayRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Built after refreshLayout is found, since the requester is handed that layout.
        forecastRequester = new ForecastRequester(this, Volley.newRequestQueue(this), refreshLayout);
        refreshLayout.setOnRefreshListener(new DayRefreshListener(this));

        // The current location ("0") is refreshed from the device's position first.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Removing the callback first means each request delivers at most one position.
                locationClient.removeLocationUpdates(this);
                Location position = result.getLastLocation();
                // With no position the spinner stops and the stored coordinates stay as they were.
                if (position == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Coordinates are kept as strings, so a latitude of 51.5 is stored as "51.5".
                selectedLocation.latitude = String.valueOf(position.getLatitude());
                selectedLocation.longitude = String.valueOf(position.getLongitude());
                refreshWeather(selectedLocation, weatherData);
            }
        };

        // MainActivity reloads its cards when this screen returns (request code 2), so a rename or
        // refresh made here shows there.
        setResult(RESULT_OK);

        // The list is shown first from the passed data; the hourly load runs after it, off the
        // main thread.
        applyLocation(this, selectedLocation);
        startWeatherLoad();
    }

    /**
     * Shows the location's label as the title and its weather in a new day adapter.
     */
    public static void applyLocation(DayActivity activity, SavedLocation location) {
        // The title is set only when the toolbar became the action bar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(location.getLabel());
        }
        WeatherData data = activity.weatherData;
        // Each call builds a fresh adapter with the activity as context and as all three click
        // listeners; weatherData must already be set, since its fields are read directly.
        activity.recyclerView.setAdapter(new DayAdapter(activity, activity, activity, activity,
                data.currentWeather, data.dailyForecasts, data.alerts));
    }

    // Reads the location's stored hours, grouped by day, on a background thread.
    public void startWeatherLoad() {
        // The loader runs on its own thread; hourlyForecasts is volatile so the main thread sees
        // the list it assigns.
        new Thread(new HourlyWeatherLoader(this, database)).start();
    }

    /**
     * Fetches the location's forecast again; FullSyncTask stores it and DayDataCallback redraws.
     */
    public void refreshWeather(final SavedLocation location, final WeatherData data) {
        // The spinner starts here; showError stops it when the request fails.
        refreshLayout.setRefreshing(true);
        forecastRequester.fetchForecast(new ForecastListener() {
            @Override
            public void onError(String message) {
                showError(message);
            }

            @Override
            public void onSuccess(JsonObject response) {
                // FullSyncTask takes the response together with the location, and DayDataCallback
                // gets the old data and the location so it can redraw the screen.
                new FullSyncTask(new DayDataCallback(new DayActivityDataSource(DayActivity.this), data, location))
                        .execute(new WeatherRequest(DayActivity.this, response, location));
            }
        }, location.latitude, location.longitude);
    }

    public void showError(String message) {
        // The spinner stops before the long snackbar, so a failed refresh leaves the list usable.
        refreshLayout.setRefreshing(false);
        Snackbar.make(refreshLayout, message, Snackbar.LENGTH_LONG).show();
    }

    // A tap on the current conditions shows or hides their details.
    @Override
    public void onCurrentConditionsClick(View view) {
        // Each current-conditions card has a subView; whether it is visible decides between
        // collapsing and expanding it.
        View subView = view.findViewById(R.id.subView);
        if (subView.getVisibility() == View.VISIBLE) {
            ViewUtils.animateCollapse(subView, true);
        } else {
            ViewUtils.animateExpand(subView, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_day, menu);
        // The notification icon reflects the location's enabled flag; onOptionsItemSelected sets
        // it again after each toggle.
        themeHelper.setNotificationIcon(menu.findItem(R.id.action_notifications), selectedLocation);
        themeHelper.setGraphIcon(menu.findItem(R.id.action_graph));
        themeHelper.setRadarIcon(menu.findItem(R.id.action_radar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen and goes back to the one below it.
                finish();
                return true;
            case R.id.action_rename: {
                // Inflated with no parent because the dialog hosts it; DayRenameListener is handed
                // this same view.
                View renameView = getLayoutInflater().inflate(R.layout.dialog_rename, null);
                new AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.day_rename))
                        .setView(renameView)
                        .setPositiveButton(resources.getString(R.string.day_rename_save), new DayRenameListener(this, renameView))
                        .setNeutralButton(resources.getString(R.string.day_clear_alias), new DayClearAliasListener(this))
                        .setNegativeButton(resources.getString(R.string.cancel), DayDismissListener.INSTANCE)
                        .show();
                return true;
            }
            case R.id.action_notifications:
                // Alerts of this location are notified only while its row says 1.
                selectedLocation.setEnabled(!selectedLocation.isEnabled());
                // The stored row gets the new flag, keyed by the location's name, which is its
                // placeId.
                database.getWritableDatabase().execSQL(
                        "UPDATE location SET notifications_enabled=? WHERE placeId=?",
                        new Object[]{selectedLocation.enabled, selectedLocation.name});
                themeHelper.setNotificationIcon(item, selectedLocation);
                return true;
            case R.id.action_graph:
                // Set before starting GraphActivity or NativeRadarActivity; both receive the
                // location as the "location" extra.
                openedChildActivity = true;
                startActivity(new Intent(this, GraphActivity.class).putExtra("location", selectedLocation));
                return true;
            case R.id.action_radar:
                openedChildActivity = true;
                startActivity(new Intent(this, NativeRadarActivity.class).putExtra("location", selectedLocation));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Carries the activity to DayDataCallback.
     */
    public static class DayActivityDataSource {
        /**
         * The activity DayDataCallback reaches through this holder.
         */
        public final DayActivity activity;

        public DayActivityDataSource(DayActivity activity) {
            this.activity = activity;
        }
    }
}
