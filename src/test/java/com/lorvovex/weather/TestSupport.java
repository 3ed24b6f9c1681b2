package com.lorvovex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.WeatherServer;

/**
 * Shared by the tests: the stand-in server on the shipped sample data, a fresh app state, a wait
 * that keeps the main looper running while Volley and AsyncTask threads work, and what a user does
 * on the screens.
 */
public final class TestSupport {
    // Coordinates of the sample data's places
    public static final String CHICAGO_LAT = "41.8781", CHICAGO_LNG = "-87.6298";
    public static final String DENVER_LAT = "39.7392", DENVER_LNG = "-104.9903";

    private static WeatherServer server;

    /**
     * Call first in each test: clears the singletons that hold the previous test's context,
     * starts the process lifecycle and points the app's https requests at the stand-in server.
     */
    public static void setUp() {
        AppPreferences.instance = null;
        WeatherDbHelper.instance = null;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        resetProcessLifecycle();
        if (server == null) {
            server = WeatherServer.start(0, new File("stubs/standin/data"));
        }
        System.setProperty("weather.server", server.baseUrl());
        if (!Boolean.getBoolean("weather.server.routed")) {
            // Once per JVM: an https URL's path and query are asked of the server that the
            // weather.server property names, so the forecast and radar requests reach it.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(System.getProperty("weather.server") + url.getFile()).openConnection();
                }
            });
            System.setProperty("weather.server.routed", "true");
        }
    }

    /**
     * The process lifecycle counts started activities in static state that outlives a test, so
     * each test starts with the app in the background and no activity counted.
     */
    private static void resetProcessLifecycle() {
        try {
            Object owner = ProcessLifecycleOwner.get();
            for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(owner, 0);
                } else {
                    field.setBoolean(owner, true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the activity's list on a tall screen, so that every row has its view holder. */
    public static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** What a swipe down on the list does: the spinner shows, then the listener is told. */
    public static void swipe(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** The device's GPS reports this position. */
    public static void moveDevice(String latitude, String longitude) {
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(Double.parseDouble(latitude));
        position.setLongitude(Double.parseDouble(longitude));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(position);
    }

    /** Taps the add button and answers the picker as a user picking the place would. */
    public static void pick(Activity activity, String id, String name, String state, double lat, double lng) {
        activity.findViewById(R.id.addLocationButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Place place = Place.builder().setId(id).setName(name).setLatLng(new LatLng(lat, lng))
                .setAddressComponents(AddressComponents.newInstance(List.of(AddressComponent.builder(state,
                        List.of("administrative_area_level_1", "political")).build()))).build();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Autocomplete.createResultIntent(place));
    }
}
