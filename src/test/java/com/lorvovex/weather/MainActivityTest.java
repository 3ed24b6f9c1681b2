package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.MainActivityGridSpec;
import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;
import app.theme.util.ViewUtils;
import app.view.CurrentParser;
import app.view.DailyParser;
import app.weather.model.SavedLocation;

import c.d.e.j;
import c.d.e.r;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.MainActivity;
import com.lorvovex.weather.activities.SettingsActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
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
    private static final String FOOTER = "Powered by Dark Sky";

    private Application app;
    private WeatherDbHelper db;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        db = WeatherDbHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void startShowsStoredWeatherOfSavedPlacesFooterAndAd() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        save("den", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 0);
        store("chi", "chicago");
        store("den", "denver");
        MainActivity activity = launch();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals(List.of("Chicago 28°", "Denver 34°", FOOTER), cards(activity));
        AdView ad = activity.findViewById(R.id.adView);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ViewUtils.isWeatherJobScheduled(app));
        // the menu opens the settings
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mainSettings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPlaceIsSavedAndShownUntilTheFreeLimit() {
        MainActivity activity = launch();
        activity.findViewById(R.id.addLocationButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Place chicago = Place.builder().setId("chi").setName("Chicago").setLatLng(new LatLng(41.8781, -87.6298))
                .setAddressComponents(AddressComponents.newInstance(List.of(AddressComponent.builder("Illinois",
                        List.of("administrative_area_level_1", "political")).setShortName("IL").build()))).build();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Autocomplete.createResultIntent(chicago));
        TestSupport.waitFor(() -> cards(activity).contains("Chicago 28°"));
        SavedLocation saved = db.getLocations().get(0);
        assertEquals("chi Chicago Illinois 41.8781 -87.6298", saved.name + " " + saved.address + " " + saved.region + " " + saved.latitude + " " + saved.longitude);
        // a free user with 3 saved places gets the message instead of the picker
        save("a", "A", "", "1", "1", 0);
        save("b", "B", "", "2", "2", 0);
        activity.findViewById(R.id.addLocationButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.location_maximum), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = MainActivityTest.AnsweringGeocoder.class)
    public void positionWithAddressReplacesTheCurrentLocationCard() {
        // the stored current location was Denver; the position is now in Chicago
        save("0", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 1);
        Address address = new Address(Locale.US);
        address.setLocality("Chicago");
        address.setAdminArea("Illinois");
        address.setLatitude(41.8781);
        address.setLongitude(-87.6298);
        AnsweringGeocoder.answer = List.of(address);
        MainActivity activity = launchWithPosition(41.88, -87.63);
        TestSupport.waitFor(() -> cards(activity).equals(List.of("Chicago 28°", FOOTER)));
        assertEquals("0 Illinois", db.getLocations().get(0).name + " " + db.getLocations().get(0).region);
    }

    @Test
    public void positionWithoutAddressFetchesTheStoredCurrentLocation() {
        save("0", "Denver", "Colorado", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, 1);
        MainActivity activity = launchWithPosition(1, 1);
        TestSupport.waitFor(() -> cards(activity).equals(List.of("Denver 34°", FOOTER)));
    }

    @Test
    public void refreshFetchesEveryPlaceStoresTheTimeAndShowsServerErrors() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        save("nowhere", "Nowhere", "", "10.0", "10.0", 0);
        MainActivity activity = launch();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals(0L, AppPreferences.getInstance(app).getUpdateTime());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener")).onRefresh();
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
        RecyclerView list = laidOut(activity);
        MainActivityGridSpec spec = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        assertTrue(spec.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)));
        assertEquals("den chi", names(db.getLocations()));
        list = laidOut(activity);
        spec.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals("chi", names(db.getLocations()));
        assertEquals("chi", names(activity.places));
        assertEquals(FOOTER, cards(activity).get(1));
    }

    @Test
    public void cardOpensDayAndTheReturnShowsTheNewAlias() throws Exception {
        save("chi", "Chicago", "Illinois", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0);
        store("chi", "chicago");
        MainActivity activity = launch();
        TestSupport.waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        laidOut(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DayActivity.class.getName(), day.getComponent().getClassName());
        // the day screen renames the place
        db.getWritableDatabase().execSQL("UPDATE location SET alias=? WHERE placeId=?", new Object[]{"Home", "chi"});
        shadowOf(activity).receiveResult(day, Activity.RESULT_CANCELED, null);
        assertEquals("Home 28°", cards(activity).get(0));
    }

    /** Answers every reverse geocoding with the test's addresses. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        static List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // forget the permission request, so the next started activity is the test's
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller.get();
    }

    private MainActivity launchWithPosition(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = launch();
        assertTrue(activity.locationEnabled);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(latitude);
        position.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(position);
        return activity;
    }

    private void save(String placeId, String name, String state, String lat, String lng, int current) {
        db.saveLocation(new SavedLocation(placeId, name, null, state, lat, lng, current, 0));
    }

    // Stores a sample data file's current weather and days as a fetch would
    private void store(String placeId, String file) throws Exception {
        r json = new j().b(new String(Files.readAllBytes(Paths.get("stubs/standin/data/" + file + ".json")), "UTF-8"), r.class);
        db.insertCurrentWeather(new CurrentParser(json, placeId).parseCurrent());
        db.insertDailyForecasts(new DailyParser(json, placeId).parseDays());
    }

    static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.locationsRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    // Each card as "name temperature", then the footer's text
    static List<String> cards(Activity activity) {
        RecyclerView list = laidOut(activity);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(R.id.locationName);
            cards.add(name == null ? ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString()
                    : name.getText() + " " + ((TextView) item.findViewById(R.id.temperature)).getText());
        }
        return cards;
    }

    private static String names(List<SavedLocation> places) {
        StringBuilder names = new StringBuilder();
        for (SavedLocation place : places) names.append(names.length() > 0 ? " " : "").append(place.name);
        return names.toString();
    }
}
