package com.lorvovex.weather.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.LocationsAdapter;
import app.listeners.AddLocationClickListener;
import app.listeners.MainActivityCallback;
import app.listeners.MainActivityGridSpec;
import app.listeners.MainRefreshDoneCallback;
import app.listeners.MainRefreshListener;
import app.listeners.RefreshOnLoadedListener;
import app.listeners.WeatherUpdateListener;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.SubscriptionManager;
import app.settings2.ThemeHelper;
import app.settings2.WeatherDbHelper;
import app.tasks.AlertSyncTask;
import app.tasks.CurrentLocationTask;
import app.tasks.ForecastLoadTask;
import app.tasks.ForecastRefreshTask;
import app.tasks.SingleLocationTask;
import app.theme.util.ViewUtils;
import app.view.DateFormatter;
import app.weather.callback.DataLoadedCallback;
import app.weather.callback.ForecastListener;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;
import app.weather.model.WeatherRequest;
import app.weather.network.ForecastRequester;

import c.a.a.a.b_2;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: one card per saved location with its current weather, swipe to refresh, the
 * add button, the current location when the permission is given, and an ad for an unpaid user.
 */
public class MainActivity extends AppCompatActivity implements LocationsAdapter.LocationClickListener {

    // Read by the ads' initialization callback; nothing else uses it
    public static int adLoader;

    // The saved locations in their stored order; the adapter shows this same list
    public final List<SavedLocation> places = new ArrayList<>();
    // The locations whose answer has come in since the last refresh started
    public final List<SavedLocation> refreshedPlaces = new ArrayList<>();
    public final List<CurrentWeather> currentWeather = new ArrayList<>();
    public final List<ArrayList<DailyForecast>> forecastGroups = new ArrayList<>();
    // Shared with the adapter, which shows the alert icons from it
    public final List<ArrayList<WeatherAlert>> alertGroups = new ArrayList<>();

    public WeatherDbHelper dbHelper;
    public AppPreferences settings;
    public Resources resources;
    public SubscriptionManager subscriptionManager;
    public b_2 billingClient;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LocationsAdapter locationsAdapter;
    public ForecastRequester forecastRequester;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    // True once the fine-location permission is given
    public boolean locationEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the layout inflates
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        resources = ViewUtils.createLocalizedResources(this);
        dbHelper = WeatherDbHelper.getInstance(this);
        settings = AppPreferences.getInstance(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The manager hears both the connection and the purchase updates
        subscriptionManager = new SubscriptionManager(this, this, null);
        b_2.a_2 builder = b_2.c(this);
        builder.a = true;
        builder.c = subscriptionManager;
        billingClient = builder.a();
        subscriptionManager.billingClient = billingClient;
        billingClient.e(subscriptionManager);

        // Ads load only without a subscription; subscribers get the ad view hidden
        AdView adView = findViewById(R.id.adView);
        if (!settings.isSubscriptionPurchased()) {
            MobileAds.initialize(this, MainActivityCallback.INSTANCE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        forecastRequester = new ForecastRequester(this, Volley.newRequestQueue(this), swipeRefreshLayout);

        places.addAll(dbHelper.getLocations());
        locationsAdapter = new LocationsAdapter(this, places, alertGroups, this);
        RecyclerView recyclerView = findViewById(R.id.locationsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(locationsAdapter);
        // Cards are dragged up and down to reorder and swiped sideways to remove
        new ItemTouchHelper(new MainActivityGridSpec(this, ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)).attachToRecyclerView(recyclerView);

        findViewById(R.id.addLocationButton).setOnClickListener(new AddLocationClickListener(this));

        loadStoredWeather();

        if (!ViewUtils.isWeatherJobScheduled(this)) {
            ViewUtils.scheduleWeatherJob(this);
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (locationEnabled) {
            requestCurrentLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onDestroy() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationEnabled = true;
            requestCurrentLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The picked place: id, name, position and the state from its address parts
            Place place = Autocomplete.getPlaceFromIntent(data);
            SavedLocation location = new SavedLocation();
            location.name = place.getId();
            location.address = place.getName();
            if (place.getAddressComponents() != null) {
                for (AddressComponent component : place.getAddressComponents().asList()) {
                    if (component.getTypes().contains("administrative_area_level_1")) {
                        location.region = component.getName();
                    }
                }
            }
            location.latitude = Double.toString(place.getLatLng().latitude);
            location.longitude = Double.toString(place.getLatLng().longitude);
            // A place already saved is not added again
            if (dbHelper.saveLocation(location)) {
                places.add(location);
                locationsAdapter.notifyDataSetChanged();
                forecastRequester.fetchForecast(new MainActivityDelegate(this, location), location.latitude, location.longitude);
            }
        } else if (requestCode == 2) {
            // The day screen may have renamed the location or stored its refreshed weather
            reload(this);
            loadStoredWeather();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The background job stored new weather while the app was away
        if (settings.isDataUpdated()) {
            settings.setDataUpdated(false);
            loadStoredWeather();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mainSettings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showError(String message) {
        Snackbar.make(swipeRefreshLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Fetches every saved location again and stores the update time, which the background job
     * waits for. With the location permission the current location comes from a new position.
     */
    public void refreshWeather() {
        settings.setUpdateTime(new DateFormatter(this).currentTimeCode());
        refreshedPlaces.clear();
        if (locationEnabled) {
            requestCurrentLocation();
        }
        for (SavedLocation place : new ArrayList<>(places)) {
            if (!(locationEnabled && "0".equals(place.name))) {
                forecastRequester.fetchForecast(new MainActivityDelegate(this, place), place.latitude, place.longitude);
            }
        }
    }

    /**
     * Runs the tasks that store one location's weather (or read it, when the request has no JSON)
     * into the lists and the cards. The location's earlier entries go first. The current weather
     * comes last, so its card and the callback see the forecasts and alerts already there.
     */
    public void loadWeather(WeatherRequest request, DataLoadedCallback callback) {
        String name = request.location.name;
        currentWeather.removeIf(weather -> name.equals(weather.placeId));
        forecastGroups.removeIf(group -> group.isEmpty() || name.equals(group.get(0).placeId));
        alertGroups.removeIf(group -> name.equals(group.get(0).placeId));
        new ForecastRefreshTask(alertGroups, null).execute(request);
        new ForecastLoadTask(forecastGroups).execute(request);
        if (request.weatherJson != null) {
            new AlertSyncTask().execute(request);
        }
        new SingleLocationTask(currentWeather, locationsAdapter, callback).execute(request);
    }

    // The stored weather of every location; the spinner runs until all of it has loaded
    public void loadStoredWeather() {
        if (places.size() > 0) {
            swipeRefreshLayout.setRefreshing(true);
        }
        for (SavedLocation place : places) {
            loadWeather(new WeatherRequest(this, null, place), new RefreshOnLoadedListener(this));
        }
    }

    // Asks for one position; it goes through CurrentLocationTask into the "0" row
    public void requestCurrentLocation() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                locationClient.removeLocationUpdates(this);
                SavedLocation current = null;
                for (SavedLocation place : places) {
                    if ("0".equals(place.name)) {
                        current = place;
                    }
                }
                new CurrentLocationTask(result.getLastLocation(), current, new WeatherUpdateListener(MainActivity.this))
                        .execute(new WeatherRequest(MainActivity.this, null, null));
            }
        };
        locationClient.d(ViewUtils.createLocationRequest(), locationCallback, Looper.getMainLooper());
    }

    /**
     * Shows the saved locations as stored, e.g. a new current location or a changed alias. The
     * spinner stops once every location has answered.
     */
    public static void reload(MainActivity activity) {
        activity.places.clear();
        activity.places.addAll(activity.dbHelper.getLocations());
        activity.locationsAdapter.notifyDataSetChanged();
        if (activity.refreshedPlaces.size() == activity.places.size()) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hears one saved location's forecast request: the answer goes through the tasks into the
     * database and the card, a failure shows its message.
     */
    public static class MainActivityDelegate implements ForecastListener {
        public final MainActivity mainActivity;
        public final SavedLocation location;

        public MainActivityDelegate(MainActivity mainActivity, SavedLocation location) {
            this.mainActivity = mainActivity;
            this.location = location;
        }

        @Override
        public void onError(String message) {
            mainActivity.refreshedPlaces.add(location);
            mainActivity.showError(message);
        }

        @Override
        public void onSuccess(JsonObject response) {
            mainActivity.refreshedPlaces.add(location);
            mainActivity.loadWeather(new WeatherRequest(mainActivity, response, location), new MainRefreshDoneCallback(this));
        }
    }
}
