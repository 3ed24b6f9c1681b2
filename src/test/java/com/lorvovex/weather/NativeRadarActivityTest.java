/*
 * Runs NativeRadarActivity from the intent that the day screen's radar menu item starts. start
 * waits for the progress bar to hide before any check. The shown helper ties three things to the
 * view model: the tile overlay URL must carry the current frame and the spinner must select the
 * same index, so each step checks map, spinner and model together. Playback timing is checked by
 * advancing the main looper with idle. The failure test points the weather.server system property
 * at a port with no listener, then restores the property.
 */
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
 * The radar screen opened from the day screen's menu, on the frame list of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeRadarActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    // The radar item of Chicago's day screen
    private Intent radarIntent() {
        // The intent is for Chicago's day screen, which the title and camera assertions rely on.
        Intent intent = DayActivityTest.openFromMenu(app, R.id.action_radar);
        assertEquals(NativeRadarActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ActivityController<NativeRadarActivity> start(Intent intent) {
        ActivityController<NativeRadarActivity> controller = Robolectric.buildActivity(NativeRadarActivity.class, intent).setup();
        // A hidden progress bar means the frame request has finished, whether it succeeded or
        // failed.
        TestSupport.waitFor(() -> controller.get().progressBar.getVisibility() == View.GONE);
        return controller;
    }

    private static void idle(long seconds) {
        // idleFor advances the looper clock, running every delayed post that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // the frame on the map, which must be the one the view model says is shown
    private static int shown(NativeRadarActivity activity) {
        int index = activity.viewModel.frameIndex;
        // The slashes on both sides keep a frame name from matching inside a longer path segment.
        assertTrue(activity.mapView.getTileOverlay().getUrlTemplate().contains("/" + activity.viewModel.frames.get(index) + "/"));
        assertEquals(index, activity.frameSpinner.getSelectedItemPosition());
        return index;
    }

    @Test
    public void showsTheNewestFrameAndStepsThroughThem() {
        ActivityController<NativeRadarActivity> controller = start(radarIntent());
        NativeRadarActivity activity = controller.get();
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());
        assertEquals(41.8781, activity.mapView.getCameraTarget().latitude, 1e-6);

        // The spinner holds every frame received; the newest is shown with its time
        List<String> frames = activity.viewModel.frames;
        // The newest frame is taken as the last list entry, and it is the one shown first.
        int newest = frames.size() - 1;
        assertEquals(frames.size(), activity.frameSpinner.getCount());
        assertEquals(newest, shown(activity));
        // The label formats the frame in the place's time zone, not the device's.
        assertEquals(new DateFormatter(app).formatTime("America/Chicago", frames.get(newest)), activity.timeLabel.getText().toString());

        // The seek bar and the spinner pick a frame
        activity.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, shown(activity));
        activity.frameSpinner.setSelection(newest);
        // Spinner selections reach their listener through a posted callback, so the looper is
        // idled before the check.
        idle(1);
        assertEquals(newest, shown(activity));

        // Play steps on after two seconds, then every second, wrapping to the oldest
        activity.playButton.performClick();
        // While playing, the button shows the pause icon.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());
        // The first step comes after two seconds and wraps from the newest frame to index 0.
        idle(2);
        assertEquals(0, shown(activity));
        idle(1);
        assertEquals(1, shown(activity));
        // Pause stops it
        activity.playButton.performClick();
        // Three seconds is longer than a step, so an unchanged index shows that playback stopped.
        idle(3);
        assertEquals(1, shown(activity));
        assertEquals(android.R.drawable.ic_media_play, shadowOf(activity.playButton.getDrawable()).getCreatedFromResId());

        // Leaving the screen stops playback too
        activity.playButton.performClick();
        controller.pause();
        idle(3);
        assertEquals(1, shown(activity));
        // The activity's pause is expected to set the view model's paused flag.
        assertTrue(activity.viewModel.paused);
        controller.stop().destroy();
    }

    @Test
    public void failedRequestDisablesTheControls() throws Exception {
        // The intent is built before the property changes, so the day screen is opened against the
        // working server.
        Intent intent = radarIntent();
        // Saved so the finally block can put it back for later tests in the same JVM.
        String server = System.getProperty("weather.server");
        int closedPort;
        // Binding port 0 gets a free port. The socket closes at the end of the try, leaving
        // nothing listening, so the radar request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("weather.server", "http://127.0.0.1:" + closedPort);
        try {
            ActivityController<NativeRadarActivity> controller = start(intent);
            NativeRadarActivity activity = controller.get();
            idle(1);
            assertFalse(activity.playButton.isEnabled());
            assertFalse(activity.seekBar.isEnabled());
            assertFalse(activity.frameSpinner.isEnabled());
            assertEquals("Not available", activity.timeLabel.getText().toString());
            TextView snackbar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("Could not load the radar", snackbar.getText().toString());
            // After the failure no frames are held, which is why every control is disabled.
            assertTrue(activity.viewModel.frames.isEmpty());
            controller.pause().stop().destroy();
        } finally {
            System.setProperty("weather.server", server);
        }
    }
}
