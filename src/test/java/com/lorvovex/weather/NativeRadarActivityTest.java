package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.view.DateFormatter;
import app.weather.model.SavedLocation;

import com.lorvovex.weather.activities.NativeRadarActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The radar screen as DayActivity opens it, on the frame list of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeRadarActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SavedLocation chicago = new SavedLocation("chi", "Chicago", null, "IL", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0, 1);

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private ActivityController<NativeRadarActivity> start() {
        Intent intent = new Intent(app, NativeRadarActivity.class).putExtra("location", chicago);
        ActivityController<NativeRadarActivity> controller = Robolectric.buildActivity(NativeRadarActivity.class, intent).setup();
        TestSupport.waitFor(() -> controller.get().progressBar.getVisibility() == View.GONE);
        return controller;
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // the frame on the map, which must be the one the view model says is shown
    private static int shown(NativeRadarActivity activity) {
        int index = activity.viewModel.pageIndex;
        assertTrue(activity.mapView.getTileOverlay().getUrlTemplate().contains("/" + activity.viewModel.selectedItems.get(index) + "/"));
        assertEquals(index, activity.frameSpinner.getSelectedItemPosition());
        return index;
    }

    @Test
    public void showsTheNewestFrameAndStepsThroughThem() {
        ActivityController<NativeRadarActivity> controller = start();
        NativeRadarActivity activity = controller.get();
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());
        assertEquals(41.8781, activity.mapView.getCameraTarget().latitude, 1e-6);

        // 13 frames 10 minutes apart, ending at the newest, which is shown with its time
        List<String> frames = activity.viewModel.selectedItems;
        assertEquals(13, frames.size());
        long newestTime = Long.parseLong(frames.get(12));
        assertTrue(newestTime % 600 == 0 && System.currentTimeMillis() / 1000L - newestTime < 600);
        assertEquals(600, Long.parseLong(frames.get(12)) - Long.parseLong(frames.get(11)));
        assertEquals(13, activity.frameSpinner.getCount());
        assertEquals(12, shown(activity));
        String newest = new DateFormatter(app).formatTime("America/Chicago", frames.get(12));
        assertEquals(newest, activity.timeLabel.getText().toString());

        // The seek bar and the spinner pick a frame
        activity.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, shown(activity));
        activity.frameSpinner.setSelection(12);
        idle(1);
        assertEquals(12, shown(activity));

        // Play steps on after two seconds, then every second, wrapping to the oldest
        activity.playButton.performClick();
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());
        idle(2);
        assertEquals(0, shown(activity));
        idle(1);
        assertEquals(1, shown(activity));
        // Pause stops it
        activity.playButton.performClick();
        idle(3);
        assertEquals(1, shown(activity));
        assertEquals(android.R.drawable.ic_media_play, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());

        // Leaving the screen stops playback too
        activity.playButton.performClick();
        controller.pause();
        idle(3);
        assertEquals(1, shown(activity));
        assertTrue(activity.viewModel.isFirstLoad);
        controller.stop().destroy();
    }

    @Test
    public void failedRequestDisablesTheControls() throws Exception {
        String server = System.getProperty("weather.server");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("weather.server", "http://127.0.0.1:" + closedPort);
        try {
            ActivityController<NativeRadarActivity> controller = start();
            NativeRadarActivity activity = controller.get();
            idle(1);
            assertFalse(activity.playButton.isEnabled());
            assertFalse(activity.seekBar.isEnabled());
            assertFalse(activity.frameSpinner.isEnabled());
            assertEquals("Not available", activity.timeLabel.getText().toString());
            TextView snackbar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("Could not load the radar", snackbar.getText().toString());
            assertTrue(activity.viewModel.selectedItems.isEmpty());
            controller.pause().stop().destroy();
        } finally {
            System.setProperty("weather.server", server);
        }
    }
}
