/*
 * Checks the alert list and alert detail screens by starting them with the three extras that
 * intent() builds: a SavedLocation under "location", the alert list under "alerts" and an index
 * under "position". setUp builds two Chicago alerts, a warning whose description has a "*" section
 * and an advisory, and each test picks one of them by its index. The list test lays out its
 * RecyclerView by hand so that rows exist, clicks the second row and inspects the intent it
 * starts. The detail tests read the title, description, expiry text, header colour and link
 * handling from the inflated views.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;

import com.lorvovex.weather.activities.AlertActivity;
import com.lorvovex.weather.activities.AlertsActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The alert list and the alert detail, opened the way DayActivity opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertActivitiesTest {
    private SavedLocation location;
    /**
     * Index 0 is the warning and index 1 the advisory, and the tests pass these indices as
     * "position". Reordering the adds in setUp changes which alert each test opens.
     */
    private ArrayList<WeatherAlert> alerts;

    @Before
    public void setUp() {
        TestSupport.setUp();
        location = new SavedLocation("chi", "Chicago", null, "IL", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0, 1);
        alerts = new ArrayList<>();
        // The "* WHERE" section is what the detail screen splits into a separate paragraph, as
        // alertShowsItsTextTimesColourAndLink asserts.
        alerts.add(alert("Winter Storm Warning", "warning", "Heavy snow. * WHERE...Cook County."));
        alerts.add(alert("Wind Chill Advisory", "advisory", "Very cold."));
    }

    /**
     * Builds an alert for place "chi" whose url ends in its severity, so the link assertion can
     * tell the warning's URL apart. Its expiry is the current time plus 90030 seconds: 86400 for a
     * day, 3600 for an hour and 30 more. The extra 30 seconds keep the time left at 25 hours or
     * more while the test runs, so the detail screen shows 1 day 1 hour.
     */
    private static WeatherAlert alert(String title, String severity, String description) {
        WeatherAlert alert = new WeatherAlert("chi");
        alert.title = title;
        alert.severity = severity;
        alert.description = description;
        // This is a fixed start time. The list test checks only the "Effective from December 16, "
        // prefix it is shown with, not the year.
        alert.time = "1797411600";
        // Far ahead, so the time left is shown
        alert.expires = String.valueOf(System.currentTimeMillis() / 1000L + 90030);
        alert.url = "https://example.org/alerts/" + severity;
        return alert;
    }

    /**
     * Both activities read the same intent shape, so only the target class and the position differ
     * between tests. The whole alert list always travels, even when a single alert is opened.
     */
    private Intent intent(Class<?> activity, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        intent.putExtra("location", location);
        intent.putExtra("alerts", alerts);
        intent.putExtra("position", position);
        return intent;
    }

    @Test
    public void alertsListShowsEachAlertAndOpensIt() {
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class, intent(AlertsActivity.class, 0)).setup().get();
        assertEquals("Alerts", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.alertsRecyclerView);
        // Measuring and laying out the list explicitly makes RecyclerView bind a row for each of
        // the two alerts, so getChildCount is 2 and getChildAt(1) exists.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        TextView title = list.getChildAt(1).findViewById(R.id.alertTitle);
        assertEquals("Wind Chill Advisory", title.getText().toString());
        TextView begin = list.getChildAt(1).findViewById(R.id.alertBeginTime);
        assertTrue(begin.getText().toString().startsWith("Effective from December 16, "));

        // Tapping the second row must start AlertActivity with position 1 and the whole list of
        // two alerts, not just the tapped one.
        list.getChildAt(1).performClick();
        // The shadow records the started intent instead of launching the activity, so the test can
        // inspect its class and extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, started.getParcelableArrayListExtra("alerts").size());
    }

    @Test
    public void alertShowsItsTextTimesColourAndLink() {
        // Position 0 opens the warning built in setUp.
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class, intent(AlertActivity.class, 0)).setup().get();
        assertEquals("Winter Storm Warning", ((TextView) activity.findViewById(R.id.alertTitle)).getText().toString());
        // Paragraphs are split at the "*" lists
        assertEquals("Heavy snow. \n\n* WHERE...Cook County.", ((TextView) activity.findViewById(R.id.alertDescription)).getText().toString());
        // The expiry is followed by the time left: 1 day 1 hour
        String expires = ((TextView) activity.findViewById(R.id.alertExpireTime)).getText().toString();
        // The text is passed as the assertion message, so a failure shows what the screen actually
        // displayed.
        assertTrue(expires, expires.contains("\n1 day 1 hour"));
        int warning = ContextCompat.getColor(activity, R.color.alert_warning);
        LinearLayout header = activity.findViewById(R.id.alertHeaderBackground);
        // The header background must be a plain ColorDrawable; the cast fails if the layout sets
        // any other drawable type.
        assertEquals(warning, ((ColorDrawable) header.getBackground()).getColor());

        // The link row opens the alert's url with ACTION_VIEW. For position 0 that is the warning
        // URL built by alert().
        activity.findViewById(R.id.linkContainer).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/alerts/warning", view.getDataString());
    }

    @Test
    public void advisoryGetsItsOwnColourAndDarkText() {
        // Position 1 opens the advisory.
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class, intent(AlertActivity.class, 1)).setup().get();
        LinearLayout header = activity.findViewById(R.id.alertHeaderBackground);
        assertEquals(ContextCompat.getColor(activity, R.color.alert_advisory), ((ColorDrawable) header.getBackground()).getColor());
        // On the advisory colour the title is drawn in opaque black, 0xFF000000. The warning
        // screen's text colour is not checked.
        assertEquals(0xFF000000, ((TextView) activity.findViewById(R.id.alertTitle)).getCurrentTextColor());
    }
}
