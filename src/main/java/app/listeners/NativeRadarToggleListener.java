/*
 * Play/pause click handler for the radar animation: flips viewModel.paused, refreshes the button,
 * then starts or stops playback.
 */
package app.listeners;

import android.view.View;

import com.lorvovex.weather.activities.NativeRadarActivity;

public final class NativeRadarToggleListener implements View.OnClickListener {

    public final NativeRadarActivity activity;

    public NativeRadarToggleListener(NativeRadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NativeRadarActivity activity = this.activity;
        activity.viewModel.paused = !activity.viewModel.paused;
        activity.updatePlayButton();

        if (!activity.viewModel.paused) {
            // A new runnable becomes playbackRunnable before posting, so later steps reschedule
            // this same object; the first waits two seconds, each later one one second.
            activity.handler.postDelayed(
                    activity.playbackRunnable = new NativeRadarRefreshRunnable(activity),
                    2000L);
        } else {
            activity.stopAnimation();
        }
    }
}
