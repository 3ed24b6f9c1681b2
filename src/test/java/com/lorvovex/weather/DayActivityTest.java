/*
 * Exercises DayActivity with the intent a location card builds. saveAndFetch stores a place and
 * its forecast through ForecastRequester and FullSyncTask. cardIntent reads that data back from
 * WeatherDbHelper into the "selected_location" and "location_weather" extras, and open() starts
 * the screen and keeps its controller for tearDown. Tests drive the screen through its list rows,
 * the swipe refresh and the toolbar menu, and check the database for renames and the notifications
 * flag. saveAndFetch, cardIntent and openFromMenu are static and package-visible, so
 * HourlyActivityTest and GraphActivityTest reach their screens the same way.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings2.WeatherDbHelper;
import app.tasks.FullSyncTask;
import app.weather.callback.ForecastListener;
import app.weather.model.DailyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherData;
import app.weather.model.WeatherRequest;
import app.weather.network.ForecastRequester;

import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.lorvovex.weather.activities.AlertsActivity;
import com.lorvovex.weather.activities.DayActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The location's day screen, opened with the intent a main-screen card sends, on data fetched
 * from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {
    private Application app;
    private WeatherDbHelper db;
    /**
     * This is set only by open(). It stays null in a test that starts no day screen, which is why
     * tearDown checks it.
     */
    private ActivityController<DayActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        db = WeatherDbHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        // Closing the activity through its lifecycle stops it from lingering into the next test.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Saves a place and stores its forecast the way the main screen's refresh does. */
    static void saveAndFetch(Application app, String placeId, String name, String lat, String lng) {
        // The place is saved and then read back, so FullSyncTask gets the stored SavedLocation.
        // get(0) assumes the database held no other place before this call.
        WeatherDbHelper.getInstance(app).saveLocation(new SavedLocation(placeId, name, null, "IL", lat, lng, 0, 1));
        final SavedLocation location = WeatherDbHelper.getInstance(app).getLocations().get(0);
        // A one-element array lets the callback lambda, which cannot assign a local, hand the
        // stored WeatherData out to the polling below.
        final WeatherData[] result = new WeatherData[1];
        new ForecastRequester(app, Volley.newRequestQueue(app), null).fetchForecast(new ForecastListener() {
            @Override
            public void onError(String message) {
                // A fetch error fails the test with the error message instead of leaving result
                // unset.
                throw new AssertionError(message);
            }

            @Override
            public void onSuccess(JsonObject response) {
                // The raw response goes through FullSyncTask, which stores it. Its callback hands
                // back the WeatherData that waitFor polls for.
                new FullSyncTask(data -> result[0] = data).execute(new WeatherRequest(app, response, location));
            }
        }, lat, lng);
        TestSupport.waitFor(() -> result[0] != null);
    }

    /** The intent LocationsAdapter sends for the stored place's card. */
    static Intent cardIntent(Application app, String placeId) {
        WeatherDbHelper db = WeatherDbHelper.getInstance(app);
        WeatherData data = new WeatherData();
        data.currentWeather = db.getCurrentWeather(placeId);
        data.dailyForecasts = db.getDailyForecasts(placeId);
        // The parcel is built only from stored rows: current weather, daily forecasts and alerts.
        // The screen therefore starts with what the database holds, and no hourly forecasts are
        // put in it.
        data.alerts = db.getAlerts(placeId);
        return new Intent(app, DayActivity.class)
                .putExtra("selected_location", db.getLocations().get(0))
                .putExtra("location_weather", data);
    }

    /** Opens Chicago's day screen from its card and taps the menu item; returns what it starts. */
    static Intent openFromMenu(Application app, int itemId) {
        // This stores Chicago through saveAndFetch, so it expects the same empty database that
        // get(0) relies on.
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        ActivityController<DayActivity> day = Robolectric.buildActivity(DayActivity.class, cardIntent(app, "chi")).setup();
        // The menu item is taken from the toolbar and passed straight to onOptionsItemSelected
        // rather than clicked.
        day.get().onOptionsItemSelected(item(day.get(), itemId));
        // The started intent is read before the day screen is destroyed, and it is returned for
        // the caller to launch.
        Intent started = shadowOf(day.get()).getNextStartedActivity();
        day.pause().stop().destroy();
        return started;
    }

    private DayActivity open(Intent intent) {
        controller = Robolectric.buildActivity(DayActivity.class, intent).setup();
        return controller.get();
    }

    private static MenuItem item(DayActivity activity, int id) {
        // The items exist only once setup() has inflated the toolbar menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private long storedNotifications() {
        // Reads the stored column directly, so the check does not depend on how SavedLocation maps
        // it.
        return DatabaseUtils.longForQuery(db.getReadableDatabase(), "SELECT notifications_enabled FROM location WHERE placeId=?", new String[]{"chi"});
    }

    @Test
    public void showsTheStoredAlertCurrentWeatherAndOneRowPerDay() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        DayActivity activity = open(cardIntent(app, "chi"));
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());
        RecyclerView list = TestSupport.laidOut(activity, R.id.dayRecyclerView);
        List<DailyForecast> days = db.getDailyForecasts("chi");
        assertEquals(8, days.size());
        // Eight days give 12 items. Rows 0 to 2 are the alert cell, the current weather and the
        // summary, rows 3 to 10 are the days, and one more item is counted after them.
        assertEquals(days.size() + 4, list.getAdapter().getItemCount());
        assertEquals("2 alerts for this location", TestSupport.text(list, 0, R.id.weatherAlertTitle));
        assertEquals("28°", TestSupport.text(list, 1, R.id.temperature));
        assertEquals("Light snow tomorrow morning.", TestSupport.text(list, 2, R.id.todaySummary));
        for (int i = 0; i < days.size(); i++) {
            // Day i sits at list position i + 3, and its high is compared as the stored text.
            assertEquals(days.get(i).temperatureHigh, TestSupport.text(list, i + 3, R.id.highTemperature));
        }
        assertEquals("Today", TestSupport.text(list, 3, R.id.dayOfWeek));

        // The current conditions open their details; the alert cell opens the alert list
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the current-weather row shows its subView with the details.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subView).getVisibility());
        // Row 0 is the alert cell; tapping it starts AlertsActivity with both alerts.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent alerts = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals(2, alerts.getParcelableArrayListExtra("alerts").size());
    }

    @Test
    public void refreshFetchesTheForecastAgainAndRedraws() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        Intent intent = cardIntent(app, "chi");
        WeatherData stale = intent.getParcelableExtra("location_weather");
        // The parcel is edited before the screen starts, so it shows 99° and no alerts until a
        // refresh replaces them.
        stale.currentWeather.temperature = "99°";
        stale.alerts.clear();
        DayActivity activity = open(intent.putExtra("location_weather", stale));
        assertEquals("99°", TestSupport.text(TestSupport.laidOut(activity, R.id.dayRecyclerView), 1, R.id.temperature));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // A swipe starts a new fetch, so the spinner is on at once and turns off when the fetch
        // ends.
        TestSupport.swipe(refresh);
        assertTrue(refresh.isRefreshing());
        // The stale data had no alerts, so reaching 2 shows that the refreshed data has replaced
        // it.
        TestSupport.waitFor(() -> activity.weatherData.alerts.size() == 2);
        assertFalse(refresh.isRefreshing());
        // The list is laid out again so the rows rebound with the new data can be read.
        RecyclerView list = TestSupport.laidOut(activity, R.id.dayRecyclerView);
        assertEquals("28°", TestSupport.text(list, 1, R.id.temperature));
        assertEquals("2 alerts for this location", TestSupport.text(list, 0, R.id.weatherAlertTitle));
    }

    @Test
    public void refreshOfAPlaceWithoutDataShowsTheServerError() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        DayActivity activity = open(cardIntent(app, "chi"));
        // Points the refresh at latitude 1.5. For these coordinates the fetch ends in the error
        // that the snackbar shows.
        activity.selectedLocation.latitude = "1.5";
        TestSupport.swipe(activity.findViewById(R.id.swipeRefreshLayout));
        // The snackbar view exists only once the failed fetch has reported back.
        TestSupport.waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("Server error, try again later", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // The spinner also stops on failure.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void currentLocationRefreshesFromTheDevicePositionOnlyWithPermission() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        Intent intent = cardIntent(app, "chi");
        SavedLocation here = intent.getParcelableExtra("selected_location");
        here.name = "0";
        here.latitude = "0";
        // A name of "0" with 0,0 coordinates marks the place as the device's current location. A
        // refresh then asks for the device position instead of fetching the stored coordinates.
        here.longitude = "0";
        WeatherData stale = intent.getParcelableExtra("location_weather");
        // Clearing the alerts lets the wait below detect the refetch.
        stale.alerts.clear();
        DayActivity activity = open(intent.putExtra("selected_location", here).putExtra("location_weather", stale));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);

        // Without the permission nothing is asked or fetched
        TestSupport.swipe(refresh);
        // Without ACCESS_FINE_LOCATION a swipe starts nothing, so the spinner stays off.
        assertFalse(refresh.isRefreshing());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.swipe(refresh);
        assertTrue(refresh.isRefreshing());
        // Once a device position arrives, the fetch runs for it and the place takes Chicago's
        // latitude.
        TestSupport.moveDevice(TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        TestSupport.waitFor(() -> activity.weatherData.alerts.size() == 2);
        assertEquals(TestSupport.CHICAGO_LAT, activity.selectedLocation.latitude);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void renameIsShownAndStoredAndClearingFallsBackToTheAddress() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        DayActivity activity = open(cardIntent(app, "chi"));

        // The positive button stores the typed name as the custom name and shows it as the title.
        rename(activity, "Home", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertEquals("Home", db.getLocations().get(0).customName);

        // An empty name changes nothing
        rename(activity, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        assertEquals("Home", db.getLocations().get(0).customName);

        // The neutral button ignores the typed text, clears the custom name to null and restores
        // the address name "Chicago".
        rename(activity, "ignored", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());
        assertNull(db.getLocations().get(0).customName);

        // Going back hands MainActivity a result, so it reloads its cards
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Opens the rename dialog from the menu, types the name and presses the given button. It then
     * idles the main looper, so anything the click posted to the main thread has run before the
     * caller asserts.
     */
    private void rename(DayActivity activity, String name, int button) {
        activity.onOptionsItemSelected(item(activity, R.id.action_rename));
        // The latest dialog is the one the menu item just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.renameTextbox)).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsOffIsStoredAndChangesTheIcon() {
        saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        DayActivity activity = open(cardIntent(app, "chi"));
        MenuItem item = item(activity, R.id.action_notifications);
        // The shadow records which drawable resource the icon came from. Either the black or the
        // white variant is accepted for each state.
        int active = shadowOf(item.getIcon()).getCreatedFromResId();

        // The first toggle turns notifications off, storing 0 and switching to an inactive icon.
        activity.onOptionsItemSelected(item);
        assertEquals(0, storedNotifications());
        int inactive = shadowOf(item.getIcon()).getCreatedFromResId();
        assertTrue(inactive == R.drawable.ic_notification_inactive_black || inactive == R.drawable.ic_notification_inactive_white);
        assertTrue(active == R.drawable.ic_notification_active_black || active == R.drawable.ic_notification_active_white);

        // A second toggle turns them back on and stores 1.
        activity.onOptionsItemSelected(item);
        assertEquals(1, storedNotifications());
    }
}
