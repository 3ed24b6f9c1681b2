/*
 * Drives MainActivity with Robolectric. Each test seeds WeatherDbHelper rows through save and
 * store, launches the screen, then polls with TestSupport.waitFor until the asynchronous loading
 * settles. The cards helper reads back what the RecyclerView renders, as "name temperature"
 * strings followed by the footer text, so most assertions compare whole lists. The controller
 * field links launch to tearDown, which pauses, stops and destroys whatever activity the test
 * started. AnsweringGeocoder is installed through @Config on a single test and replaces reverse
 * geocoding with a fixed address list.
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
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MainActivityGridSpec;
import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;
import app.theme.util.ViewUtils;
import app.view.CurrentParser;
import app.view.DailyParser;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.google.android.gms.ads.AdView;
import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.MainActivity;
import com.lorvovex.weather.activities.SettingsActivity;
import com.lorvovex.weather.service.BackgroundUpdateService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen from the launcher against the stand-in server: start, add, current location,
 * refresh, reorder and remove, and the return from the day screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text of the last card. cards reads it from the item's first child because that item has no
     * locationName view.
     */
    private static final String FOOTER = "Powered by Dark Sky";

    private Application app;
    private WeatherDbHelper db;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // Rows written through this helper before launch are the ones the activity shows, as the
        // first test checks with two saved places.
        db = WeatherDbHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        // JUnit creates a new instance for each test, so controller is null unless this test
        // called launch.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void startShowsStoredWeatherOfSavedPlacesFooterAndAd() throws Exception {
        // The last argument fills currentPosition: 0 marks an ordinary saved place, while 1 marks
        // the current-location row used in the position tests.
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        save("den", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 0);
        store("chi", "chicago");
        store("den", "denver");
        MainActivity activity = launch();
        // Waits for the refresh spinner to stop, so the cards show the loaded data and not an
        // intermediate state.
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        // 28° and 34° come from the chicago and denver files stored above, in saved order, and the
        // footer follows the last place.
        assertEquals(List.of("Chicago 28°", "Denver 34°", FOOTER), cards(activity));
        AdView ad = activity.findViewById(R.id.adView);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Starting the screen is also expected to have scheduled the background weather job.
        assertTrue(ViewUtils.isWeatherJobScheduled(app));
        // the menu opens the settings
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mainSettings));
        // This works only because launch cleared the permission request, so the next started
        // activity is the settings screen.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPlaceIsSavedAndShownUntilTheFreeLimit() {
        MainActivity activity = launch();
        TestSupport.pick(activity, "chi", "Chicago", "Illinois", 41.8781, -87.6298);
        TestSupport.waitFor(() -> cards(activity).contains("Chicago 28°"));
        SavedLocation saved = db.getLocations().get(0);
        // SavedLocation keeps the placeId in name and the display name in address, so the joined
        // fields read "chi Chicago Illinois 41.8781 -87.6298".
        assertEquals("chi Chicago Illinois 41.8781 -87.6298", saved.name + " " + saved.address + " " + saved.region + " " + saved.latitude + " " + saved.longitude);
        // a free user with 3 saved places gets the message instead of the picker
        save("a", "A", "", "1", "1", 0);
        save("b", "B", "", "2", "2", 0);
        // Chicago plus A and B makes three saved places, which triggers the free limit.
        activity.findViewById(R.id.addLocationButton).performClick();
        // Null means that no picker activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.location_maximum), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = MainActivityTest.AnsweringGeocoder.class)
    public void positionWithAddressReplacesTheCurrentLocationCard() {
        // the stored current location was Denver; the position is now in Chicago
        save("0", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 1);
        // Whatever coordinates are asked for, this address is what getFromLocation returns.
        Address address = new Address(Locale.US);
        address.setLocality("Chicago");
        address.setAdminArea("Illinois");
        address.setLatitude(41.8781);
        address.setLongitude(-87.6298);
        // answer is static and is never reset. Only this test installs the shadow, so no other
        // test reads it.
        AnsweringGeocoder.answer = List.of(address);
        // The device position differs slightly from the address coordinates. The shadow ignores
        // its input, so the Chicago address still comes back.
        MainActivity activity = launchWithPosition("41.88", "-87.63");
        TestSupport.waitFor(() -> cards(activity).equals(List.of("Chicago 28°", FOOTER)));
        // The row keeps placeId "0" and takes the new region, so the current place is updated in
        // place and not added as a second row.
        assertEquals("0 Illinois", db.getLocations().get(0).name + " " + db.getLocations().get(0).region);
    }

    @Test
    public void positionWithoutAddressFetchesTheStoredCurrentLocation() {
        save("0", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 1);
        // Without AnsweringGeocoder, the position at 1,1 yields no address, so the stored Denver
        // row is fetched and shown unchanged.
        MainActivity activity = launchWithPosition("1", "1");
        TestSupport.waitFor(() -> cards(activity).equals(List.of("Denver 34°", FOOTER)));
    }

    @Test
    public void refreshFetchesEveryPlaceStoresTheTimeAndShowsServerErrors() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        // This place is expected to fail on the server. That failure gives the snackbar asserted
        // below, while Chicago still loads.
        save("nowhere", "Nowhere", "", "10.0", "10.0", 0);
        MainActivity activity = launch();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        // Launching alone leaves the update time at 0. Only the swipe refresh below sets it.
        assertEquals(0L, AppPreferences.getInstance(app).getUpdateTime());
        TestSupport.swipe(activity.swipeRefreshLayout);
        // refreshedPlaces counts both places, the failing one included, before the refresh is
        // treated as done.
        TestSupport.waitFor(() -> activity.refreshedPlaces.size() == 2 && cards(activity).contains("Chicago 28°"));
        assertTrue(AppPreferences.getInstance(app).getUpdateTime() > 0);
        assertEquals("Server error, try again later", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void dragReordersAndSwipeRemovesSavedPlaces() {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        save("den", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 0);
        MainActivity activity = launch();
        RecyclerView list = TestSupport.laidOut(activity, R.id.locationsRecyclerView);
        // The first item decoration is the ItemTouchHelper. Its private mCallback field holds the
        // MainActivityGridSpec, so reading it lets the test call onMove and onSwiped directly
        // without touch events.
        MainActivityGridSpec spec = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        // Moving position 0 onto position 1 swaps the two places, and the new order is expected in
        // the database at once.
        assertTrue(spec.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        assertEquals("den chi", names(db.getLocations()));
        // The list is laid out again after the move, so the holder at position 0 is now Denver,
        // which the left swipe removes.
        list = TestSupport.laidOut(activity, R.id.locationsRecyclerView);
        spec.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals("chi", names(db.getLocations()));
        assertEquals("chi", names(activity.places));
        // With one place left, index 1 is the footer.
        assertEquals(FOOTER, cards(activity).get(1));
    }

    @Test
    public void cardOpensDayAndTheReturnShowsTheNewAliasAndStoredWeather() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        store("chi", "chicago");
        MainActivity activity = launch();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        // openCard clicks the first card and returns the intent started for a result.
        Intent day = openCard(activity);
        assertEquals(DayActivity.class.getName(), day.getComponent().getClassName());
        // the day screen renames the place and its refresh stores a new temperature
        db.getWritableDatabase().execSQL("UPDATE location SET alias=? WHERE placeId=?", new Object[]{"Home", "chi"});
        db.getWritableDatabase().execSQL("UPDATE current_weather SET temperature=? WHERE placeId=?", new Object[]{"30°", "chi"});
        // Returning RESULT_OK for the day intent makes the screen read the database again, so the
        // changed alias and temperature appear.
        shadowOf(activity).receiveResult(day, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        // The alias replaces the place name on the card.
        assertEquals("Home 30°", cards(activity).get(0));
        // the card hands the stored weather to the day screen
        assertEquals("30°", ((WeatherData) openCard(activity).getParcelableExtra("location_weather")).currentWeather.temperature);
    }

    @Test
    public void screenBackInFrontShowsWhatTheBackgroundJobStored() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        store("chi", "chicago");
        // Setting 99° lets the card be told apart from the 28° a fetch would store.
        db.getWritableDatabase().execSQL("UPDATE current_weather SET temperature=? WHERE placeId=?", new Object[]{"99°", "chi"});
        MainActivity activity = launch();
        TestSupport.waitFor(() -> cards(activity).get(0).equals("Chicago 99°"));
        // the app goes to the background, where the due job fetches and stores the forecast
        controller.pause().stop();
        // Idling for a second runs the main-thread work posted during pause and stop before the
        // job starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppPreferences.getInstance(app).setUpdateTime(2601010000L);
        // The job is started with null parameters. It is expected to fetch Chicago and write 28°
        // over the 99°.
        Robolectric.setupService(BackgroundUpdateService.class).onStartJob(null);
        TestSupport.waitFor(() -> "28°".equals(db.getCurrentWeather("chi").temperature));
        // Brings the same activity back through restart, start and resume, without creating a new
        // one.
        controller.restart().start().resume();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals("Chicago 28°", cards(activity).get(0));
        // Once the resumed screen has refreshed, the data-updated flag is expected to read false.
        assertFalse(AppPreferences.getInstance(app).isDataUpdated());
    }

    /** Answers every reverse geocoding with the test's addresses. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * A static field, so the shadow instance that Robolectric creates can see the list the
         * test set.
         */
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // All arguments are ignored, maxResults included, and the same list is returned every
            // time.
            return answer;
        }
    }

    private static Intent openCard(MainActivity activity) {
        TestSupport.laidOut(activity, R.id.locationsRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private MainActivity launch() {
        // setup runs create, start, postCreate, resume and visible in order, so the screen is
        // fully shown on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // forget the permission request, so the next started activity is the test's
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller.get();
    }

    private MainActivity launchWithPosition(String latitude, String longitude) {
        // The permission is granted before launch, so MainActivity turns location on, which the
        // assertion below checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = launch();
        assertTrue(activity.locationEnabled);
        // The device is moved only after launch, so the running activity receives the position.
        TestSupport.moveDevice(latitude, longitude);
        return activity;
    }

    private void save(String placeId, String name, String state, String lat, String lng, int current) {
        // The third constructor argument is the alias, left null, and the last is 0. That matches
        // how the database test reads a fresh row back.
        db.saveLocation(new SavedLocation(placeId, name, null, state, lat, lng, current, 0));
    }

    // Stores a sample data file's current weather and days as a fetch would
    private void store(String placeId, String file) throws Exception {
        // The path is resolved against the working directory. The file's JSON is parsed exactly as
        // a fetched forecast would be.
        JsonObject json = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/standin/data/" + file + ".json")), "UTF-8"), JsonObject.class);
        // Only the current weather and the days are stored here. Hours and alerts are not needed
        // by the main screen's cards.
        db.insertCurrentWeather(new CurrentParser(json, placeId).parseCurrent());
        db.insertDailyForecasts(new DailyParser(json, placeId).parseDays());
    }

    // Each card as "name temperature", then the footer's text
    private static List<String> cards(Activity activity) {
        RecyclerView list = TestSupport.laidOut(activity, R.id.locationsRecyclerView);
        List<String> cards = new ArrayList<>();
        // The loop walks the adapter's count, which includes the footer, so the footer ends up as
        // the last entry.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(R.id.locationName);
            // The footer has no locationName view, so its text comes from the first child of its
            // layout.
            cards.add(name == null ? ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString()
                    : name.getText() + " " + ((TextView) item.findViewById(R.id.temperature)).getText());
        }
        return cards;
    }

    private static String names(List<SavedLocation> places) {
        StringBuilder names = new StringBuilder();
        // Joins names with single spaces, so an empty list gives an empty string.
        for (SavedLocation place : places) names.append(names.length() > 0 ? " " : "").append(place.name);
        return names.toString();
    }
}
