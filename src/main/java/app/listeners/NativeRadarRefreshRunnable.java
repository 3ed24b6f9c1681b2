/*
 * Playback step for NativeRadarActivity: each run queues playbackRunnable one second later and
 * then calls showFrame(-1), so while playbackRunnable points at this object it keeps repeating.
 */
package app.listeners;

import com.lorvovex.weather.activities.NativeRadarActivity;

public final class NativeRadarRefreshRunnable implements Runnable {

    public final NativeRadarActivity activity;

    public NativeRadarRefreshRunnable(NativeRadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NativeRadarActivity activity = this.activity;
        // Queued before showFrame, so an exception there still leaves the next step scheduled.
        activity.handler.postDelayed(activity.playbackRunnable,
                1000L);
        activity.showFrame(-1);
    }
}
