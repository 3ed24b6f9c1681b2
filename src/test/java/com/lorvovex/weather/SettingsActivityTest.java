/*
 * Drives SettingsActivity under Robolectric: setUp resets the shared app state, builds the
 * activity up to resumed and takes the preferences singleton it writes to. The helpers click a row
 * and take the latest dialog, tap a list position, and press Done and then run the main looper so
 * posted work finishes. One loop walks the ROWS table in order, so each row runs with the choices
 * stored by the rows before it. A last test builds DayActivity on fetched sample data and reads
 * the stored units and clock back from it.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.settings2.AppPreferences;

import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.SettingsActivity;
import com.lorvovex.weather.activities.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen: each choice dialog shows, stores and preselects its pick; Cancel keeps the
 * old one; theme and language recreate the screen; the link rows open their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    // Row, value view, the pick, its key and its stored value, whether Done recreates the screen.
    // Cellular comes before the main temperature, so neither dialog can pass on the other's index.
    private static final Object[][] ROWS = {
            {R.id.unitsRow, R.id.currentUnit, 2, "units", "si", false},
            {R.id.dateFormatRow, R.id.currentDate, 1, "date_format", "day_month", false},
            {R.id.timeFormatRow, R.id.currentTime, 1, "time_format", "twenty_four_hour", false},
            {R.id.intervalRow, R.id.currentInterval, 3, "auto_update_interval", 300, false},
            {R.id.cellularRow, R.id.currentIntervalCellular, 1, "background_update_cellular", true, false},
            {R.id.tempMetricRow, R.id.currentTempMetric, 1, "main_temperature", "feels_like", false},
            {R.id.dayLanguageRow, R.id.currentDayLanguage, 1, "day_language", "day_of_the_week", false},
            {R.id.colorsRow, R.id.currentColors, 1, "colors_represent", "temperature", false},
            {R.id.themeRow, R.id.currentTheme, 1, "theme", "dark", true},
            {R.id.languageRow, R.id.currentLanguage, 2, "language", "fr", true},
    };

    /**
     * Rebuilt for each test; after a recreating Done, get() returns the new activity, so the
     * checks call get() again instead of keeping the first one.
     */
    private ActivityController<SettingsActivity> controller;
    /**
     * Taken after setUp cleared the singleton, so it is the instance the activity stores into.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Must run before the activity is built, since it clears singletons that still hold the
        // previous test's context.
        TestSupport.setUp();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        prefs = AppPreferences.getInstance(controller.get());
    }

    private AlertDialog open(int row) {
        controller.get().findViewById(row).performClick();
        // The click shows the dialog at once; if it showed none, an earlier dialog would be
        // returned instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // A null view with the position as id fires the dialog's item listener as a tap would; the
        // choice only counts once Done is pressed.
        list.performItemClick(null, position, position);
    }

    private static void done(AlertDialog dialog, int position) {
        pick(dialog, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs posted work, such as the recreation after a theme or language change, before
        // the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown(int valueView) {
        return ((TextView) controller.get().findViewById(valueView)).getText().toString();
    }

    @Test
    public void eachDialogShowsStoresAndPreselectsItsPick() {
        for (Object[] row : ROWS) {
            int rowId = (Integer) row[0], valueView = (Integer) row[1], position = (Integer) row[2];
            // Shown value before any change, used to prove that Cancel and an untouched Done keep
            // it.
            String before = shown(valueView);
            AlertDialog dialog = open(rowId);
            int old = dialog.getListView().getCheckedItemPosition();
            // The expected label comes from the adapter, so the check follows the resources, e.g.
            // position 2 of the units list, stored as "si".
            String label = dialog.getListView().getAdapter().getItem(position).toString();

            // Cancel changes nothing, not even the next opening or its Done without a tap
            pick(dialog, position);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(before, shown(valueView));
            // The key must still be absent, because nothing was stored on Cancel and no earlier
            // row writes this key.
            assertFalse(prefs.prefs().contains((String) row[3]));
            AlertDialog again = open(rowId);
            // The reopened dialog must check the old position again, not the cancelled tap.
            assertEquals(old, again.getListView().getCheckedItemPosition());
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(row[3].toString(), before, shown(valueView));

            // Kept so it can be compared after Done, when only the rows marked true (theme,
            // language) give a new activity.
            SettingsActivity screen = controller.get();
            done(open(rowId), position);
            if ((Boolean) row[5]) {
                assertNotSame(row[3].toString(), screen, controller.get());
            } else {
                assertSame(row[3].toString(), screen, controller.get());
            }
            // currentPrefix is read after Done, so for a recreated screen it is the new activity's
            // own.
            assertEquals(controller.get().currentPrefix + label, shown(valueView));
            // Compared as boxed objects, so the stored type must match: Integer 300 for the
            // interval, Boolean true for cellular, a String otherwise.
            assertEquals(row[4], prefs.prefs().getAll().get(row[3]));
            assertEquals(row[3].toString(), position, open(rowId).getListView().getCheckedItemPosition());
            // Closes the dialog opened only to check the preselection before the next row starts.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // A new screen starts at every stored choice
        ActivityController<SettingsActivity> fresh = Robolectric.buildActivity(SettingsActivity.class).setup();
        for (Object[] row : ROWS) {
            // The old screen by now shows every row's Done choice, so a fresh screen must read
            // each one back from storage.
            assertEquals(shown((Integer) row[1]), ((TextView) fresh.get().findViewById((Integer) row[1])).getText().toString());
        }
        fresh.destroy();
        controller.destroy();
    }

    @Test
    public void linkRowsOpenTheirIntents() {
        SettingsActivity activity = controller.get();
        activity.findViewById(R.id.websiteRow).performClick();
        // Started intents are taken in start order, so each click is checked before the next row
        // is clicked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.feedbackRow).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and that inner intent carries the
        // mailto data.
        assertEquals("mailto", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        activity.findViewById(R.id.twitterRow).performClick();
        assertEquals("twitter.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
        activity.findViewById(R.id.upgradeRow).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void storedUnitsAndTimeFormatShowInTheDayScreen() {
        // Positions as in ROWS: 2 stores "si" for units, 1 stores "twenty_four_hour" for the time
        // format.
        done(open(R.id.unitsRow), 2);
        done(open(R.id.timeFormatRow), 1);
        controller.destroy();

        // SI units (28°F is -2°C, pressure in hectopascals) and the 24-hour clock, where the
        // defaults give mph and "6:45 AM"
        Application app = RuntimeEnvironment.getApplication();
        DayActivityTest.saveAndFetch(app, "chi", "Chicago", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG);
        ActivityController<DayActivity> day = Robolectric.buildActivity(DayActivity.class, DayActivityTest.cardIntent(app, "chi")).setup();
        // The day list's current-conditions row sits at adapter position 1.
        View current = TestSupport.laidOut(day.get(), R.id.dayRecyclerView).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("-2°", TestSupport.text(current, R.id.temperature));
        String wind = TestSupport.text(current, R.id.currentWind);
        assertTrue(wind, wind.endsWith(" M/S"));
        assertEquals("1023.0 HPA", TestSupport.text(current, R.id.currentPressure));
        String sunrise = TestSupport.text(current, R.id.currentSunrise);
        // An h:mm or hh:mm time with no AM/PM suffix shows the 24-hour clock.
        assertTrue(sunrise, sunrise.matches("\\d{1,2}:\\d\\d"));
        day.pause().stop().destroy();
    }
}
