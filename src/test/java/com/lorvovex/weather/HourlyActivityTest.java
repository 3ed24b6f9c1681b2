/*
 * Reaches HourlyActivity the way a user does. clickDay stores Chicago's forecast, opens
 * DayActivity from its card intent, waits for the day screen's hourly data, clicks a day row and
 * returns the intent started for a result. open() then starts HourlyActivity with that intent.
 * Both helpers add their controllers to one list that tearDown closes, so a test may open several
 * screens, as the second-day check does. Tests check the adapter's hour list with the sunrise and
 * sunset rows inserted, row expansion, swipe refresh and the device-location refresh.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;

import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.HourlyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A day's hours, opened from a day row of the day screen on data from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyActivityTest {
    /**
     * Every screen opened in a test, closed in order by tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    /** Clicks the day row of the given day on the day screen and returns what it starts. */
    private ShadowActivity.IntentForResult clickDay(int day) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call saves and fetches Chicago again, so a test that clicks two days stores the
        // place twice.
        DayActivityTest.saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        ActivityController<DayActivity> controller = Robolectric.buildActivity(DayActivity.class, DayActivityTest.cardIntent(app, "chi")).setup();
        controllers.add(controller);
        DayActivity dayActivity = controller.get();
        // The day screen loads its hourly data after it starts. This waits until hourlyForecasts
        // holds 2 entries before any row is clicked.
        TestSupport.waitFor(() -> dayActivity.hourlyForecasts.size() == 2);
        RecyclerView list = TestSupport.laidOut(dayActivity, R.id.dayRecyclerView);
        // Day rows start at adapter position 3, after the alert, current-weather and summary rows,
        // so day 0 is position 3 and day 1 is position 4.
        list.findViewHolderForAdapterPosition(3 + day).itemView.performClick();
        // The for-result record also carries the request code that the test checks.
        return shadowOf(dayActivity).getNextStartedActivityForResult();
    }

    private HourlyActivity open(Intent intent) {
        ActivityController<HourlyActivity> controller = Robolectric.buildActivity(HourlyActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Test
    public void dayRowOpensItsHoursWithSunriseAndSunsetRows() {
        ShadowActivity.IntentForResult started = clickDay(0);
        // The day row starts the hourly screen with request code 5.
        assertEquals(5, started.requestCode);
        assertEquals(HourlyActivity.class.getName(), started.intent.getComponent().getClassName());
        List<HourlyForecast> hours = started.intent.getParcelableArrayListExtra("hour_weather");
        assertEquals(24, hours.size());
        DailyForecast day = started.intent.getParcelableExtra("day_weather");
        // The first hour starts at the day's own time.
        assertEquals(day.time, hours.get(0).time);

        HourlyActivity activity = open(started.intent);
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());
        RecyclerView list = TestSupport.laidOut(activity, R.id.hourlyRecyclerView);
        // Sunrise falls after the 7 o'clock hour, sunset after the 16 o'clock hour
        assertEquals(26, activity.adapter.hours.size());
        // Sunrise follows hour 7, so it becomes entry 8. Sunset follows hour 16, which has moved
        // to entry 17 because of the sunrise row, so sunset is entry 18.
        assertEquals(8, activity.adapter.sunriseIndex);
        assertEquals(18, activity.adapter.sunsetIndex);
        // Positions 0 to 2 are the day header rows, and entry i of adapter.hours is at position 3
        // + i.
        assertEquals("Today", TestSupport.text(list, 0, R.id.daysFromNow));
        assertEquals(day.temperatureHigh, TestSupport.text(list, 1, R.id.dayHighTemperature));
        assertEquals("Sunrise", TestSupport.text(list, 3 + 8, R.id.daysFromNow));
        assertEquals("Sunset", TestSupport.text(list, 3 + 18, R.id.daysFromNow));
        // Position 3 is entry 0, the first hour.
        assertEquals(hours.get(0).temperature, TestSupport.text(list, 3, R.id.temperature));

        // The next day's row opens that day
        RecyclerView second = TestSupport.laidOut(open(clickDay(1).intent), R.id.hourlyRecyclerView);
        // Day 1's header reads "1 day away" where day 0's reads "Today".
        assertEquals("1 day away", TestSupport.text(second, 0, R.id.daysFromNow));
    }

    @Test
    public void anHourExpandsAndCollapsesOnTap() {
        HourlyActivity activity = open(clickDay(0).intent);
        RecyclerView list = TestSupport.laidOut(activity, R.id.hourlyRecyclerView);
        // Entry 2 sits at position 5.
        View hour = list.findViewHolderForAdapterPosition(3 + 2).itemView;
        assertEquals(View.GONE, hour.findViewById(R.id.subView).getVisibility());
        hour.performClick();
        // The expanded state is kept on the entry in adapter.hours, not only on the view.
        assertTrue(activity.adapter.hours.get(2).expanded);
        assertEquals(View.VISIBLE, hour.findViewById(R.id.subView).getVisibility());
        hour.performClick();
        // A second tap collapses the entry again.
        assertFalse(activity.adapter.hours.get(2).expanded);
    }

    @Test
    public void refreshFetchesAndRedrawsTheDay() {
        Intent intent = clickDay(0).intent;
        DailyForecast stale = intent.getParcelableExtra("day_weather");
        // A marked summary lets the test see when a refresh replaces the day data.
        stale.summary = "stale";
        HourlyActivity activity = open(intent.putExtra("day_weather", stale));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        TestSupport.swipe(refresh);
        assertTrue(refresh.isRefreshing());
        // The wait ends once the adapter's sunData no longer carries the marked summary.
        TestSupport.waitFor(() -> !"stale".equals(activity.adapter.sunData.summary));
        assertFalse(refresh.isRefreshing());
        RecyclerView list = TestSupport.laidOut(activity, R.id.hourlyRecyclerView);
        // Position 2 shows the summary of the newly fetched dailyForecast.
        assertEquals(activity.dailyForecast.summary, TestSupport.text(list, 2, R.id.daySummary));
        assertEquals(26, activity.adapter.hours.size());
        // After the refresh, the sunrise and sunset rows are inserted at the same places again.
        assertEquals(8, activity.adapter.sunriseIndex);
    }

    @Test
    public void currentLocationRefreshesFromTheDevicePositionOnlyWithPermission() {
        Intent intent = clickDay(0).intent;
        SavedLocation here = intent.getParcelableExtra("location");
        here.name = "0";
        // A name of "0" with latitude "0" marks the place as the device's current location, so a
        // refresh asks for the device position.
        here.latitude = "0";
        HourlyActivity activity = open(intent.putExtra("location", here));
        // The shown day data is kept so the wait below can detect that a new object has replaced
        // it.
        DailyForecast shown = activity.adapter.sunData;
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        TestSupport.swipe(refresh);
        // Without ACCESS_FINE_LOCATION a swipe starts nothing.
        assertFalse(refresh.isRefreshing());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.swipe(refresh);
        assertTrue(refresh.isRefreshing());
        TestSupport.moveDevice(TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        // The refresh is done once the adapter holds a different DailyForecast object.
        TestSupport.waitFor(() -> activity.adapter.sunData != shown);
        // The place now carries the device's latitude, and the rebuilt list again has 26 entries.
        assertEquals(TestSupport.CHICAGO_LAT, activity.place.latitude);
        assertEquals(26, activity.adapter.hours.size());
    }
}
