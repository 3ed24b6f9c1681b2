/*
 * Runs BackgroundUpdateService as JobScheduler would: runJob creates the service with Robolectric,
 * calls onStartJob, then polls until the shadow reports the job finished. setUp writes an old
 * update time so the job counts as due. The tests then check what the job left in WeatherDbHelper,
 * in AppPreferences and among the posted notifications. Both stores come from getInstance, so the
 * tests seed and read the same stores through them. Results are checked by polling with waitFor
 * again after runJob rather than by reading them once.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;
import app.view.DateFormatter;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;

import com.lorvovex.weather.activities.AlertActivity;
import com.lorvovex.weather.service.BackgroundUpdateService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The scheduled job, run the way JobScheduler runs it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateServiceTest {
    private Application app;
    private WeatherDbHelper db;
    private AppPreferences settings;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // This is used both to seed places before the job runs and to read what the job stored
        // afterwards.
        db = WeatherDbHelper.getInstance(app);
        settings = AppPreferences.getInstance(app);
        // The last update was long ago
        settings.setUpdateTime(2601010000L);
    }

    /**
     * Stores a place with no custom name and an empty region. The last constructor argument is 1
     * or 0 from notify, and onlyUnseenAlertsOfNotifyingPlacesAreNotified shows it decides whether
     * the place's new alerts are notified.
     */
    private void save(String placeId, String name, String latitude, String longitude, boolean notify) {
        db.saveLocation(new SavedLocation(placeId, name, null, "", latitude, longitude, 0, notify ? 1 : 0));
    }

    /**
     * onStartJob is called with null parameters. The job ends asynchronously, so this returns only
     * once the shadow has recorded that the job finished.
     */
    private BackgroundUpdateService runJob() {
        BackgroundUpdateService service = Robolectric.setupService(BackgroundUpdateService.class);
        service.onStartJob(null);
        TestSupport.waitFor(() -> shadowOf(service).getIsJobFinished());
        return service;
    }

    /**
     * Every notification currently posted through the app's NotificationManager, as its shadow
     * tracks them.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dueJobInBackgroundFetchesAllAndNotifiesNewAlerts() {
        save("chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, true);
        save("den", "Denver", TestSupport.DENVER_LAT, TestSupport.DENVER_LNG, true);
        runJob();
        // Waits for all of the following, since they are checked together: Denver's current
        // weather, its eight daily rows, two notifications and Chicago's hourly rows.
        TestSupport.waitFor(() -> !db.getCurrentWeather("den").noData && db.getDailyForecasts("den").size() == 8
                && notifications().size() == 2 && db.countHourlyForecasts(0, "chi") > 0);
        assertEquals("28°", db.getCurrentWeather("chi").temperature);
        // The job must record an update time newer than the old value written in setUp.
        assertTrue(settings.getUpdateTime() > 2601010000L);
        assertTrue(settings.prefs().getBoolean("data_updated", false));

        // The notification opens AlertActivity on its alert
        Notification notification = notifications().get(0);
        // The shadow exposes the intent wrapped in the notification's PendingIntent, so the test
        // can check its target and extras without firing it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlertActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_notification", false));
        ArrayList<WeatherAlert> alerts = intent.getParcelableArrayListExtra("alerts");
        // The notified alert is found by indexing the passed list with the "position" extra, and
        // its title must equal the notification's title.
        String title = alerts.get(intent.getIntExtra("position", -1)).title;
        assertEquals(shadowOf(notification).getContentTitle(), title);
        // Starting AlertActivity from exactly this intent shows that the notification carries
        // everything the screen needs to display that alert.
        ActivityController<AlertActivity> opened = Robolectric.buildActivity(AlertActivity.class, intent).setup();
        assertEquals(title, ((TextView) opened.get().findViewById(R.id.alertTitle)).getText().toString());
        opened.pause().stop().destroy();
    }

    @Test
    public void onlyUnseenAlertsOfNotifyingPlacesAreNotified() {
        save("chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, true);
        // Only the url is set, and it matches the warning the job will fetch for Chicago, so the
        // stored copy makes the warning count as already seen. Only the advisory is then notified.
        WeatherAlert known = new WeatherAlert("chi");
        known.url = "https://example.org/alerts/chicago-winter-storm-warning";
        ArrayList<WeatherAlert> stored = new ArrayList<>();
        stored.add(known);
        db.insertAlerts(stored);
        runJob();
        TestSupport.waitFor(() -> notifications().size() == 1);
        assertEquals("Wind Chill Advisory", shadowOf(notifications().get(0)).getContentTitle());

        // With notifications off for the place its alerts are stored but not notified
        db.getWritableDatabase().execSQL("UPDATE location SET notifications_enabled=? WHERE placeId=?", new Object[]{0, "chi"});
        // Clears the stored alerts so both count as new again, and makes the job due once more for
        // the second run.
        db.deleteAlerts("chi");
        settings.setUpdateTime(2601010000L);
        runJob();
        // Waiting for both alerts to be stored shows the job ran. The count staying at 1 means
        // only the first run's notification exists.
        TestSupport.waitFor(() -> db.getAlerts("chi").size() == 2);
        assertEquals(1, notifications().size());
    }

    @Test
    public void nothingIsFetchedBeforeTheIntervalOrInTheForeground() {
        save("chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, true);
        // The update time becomes the current time code, so the first run finds the job not due.
        settings.setUpdateTime(new DateFormatter(app).currentTimeCode());
        runJob();

        // The job is due again, but the next run happens while an activity is in the foreground.
        settings.setUpdateTime(2601010000L);
        Intent intent = new Intent(app, AlertActivity.class);
        ArrayList<WeatherAlert> alerts = new ArrayList<>();
        alerts.add(new WeatherAlert("chi"));
        alerts.get(0).description = "";
        // This minimal alert, with an empty description and zero times, is just enough for
        // AlertActivity to start and hold the foreground.
        alerts.get(0).expires = alerts.get(0).time = "0";
        intent.putExtra("alerts", alerts);
        intent.putExtra("location", db.getLocations().get(0));
        ActivityController<AlertActivity> foreground = Robolectric.buildActivity(AlertActivity.class, intent).setup();
        // The job runs while AlertActivity is resumed and is destroyed only afterwards.
        runJob();
        foreground.pause().stop().destroy();

        // Give any request that was wrongly made time to land
        long end = System.currentTimeMillis() + 1500;
        // There is no event to wait on here, so the poll simply ends once 1500 ms have passed.
        // Only then are the absent data, notifications and flag checked.
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // noData still true means no current weather was stored for Chicago in either run.
        assertTrue(db.getCurrentWeather("chi").noData);
        assertEquals(0, notifications().size());
        assertFalse(settings.prefs().getBoolean("data_updated", false));
    }
}
