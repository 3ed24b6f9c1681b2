package app.listeners;

import com.lorvovex.weather.activities.HourlyActivity;

/**
 * Shared stateless instance. The callback ignores its status argument.
 */
public final class AdLoadedListener implements c.d.b.b.a.w.c_2 {
    public static final AdLoadedListener instance = new AdLoadedListener();

    @Override
    public final void a(c.d.b.b.a.w.b_2 status) {
        // Reads HourlyActivity's static field; the value is not used.
        int defaultIndex = HourlyActivity.DEFAULT_INDEX;
    }
}
