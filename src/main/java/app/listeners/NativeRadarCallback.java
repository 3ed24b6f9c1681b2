package app.listeners;

import com.lorvovex.weather.activities.NativeRadarActivity;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

/**
 * Shared stateless instance. Reading the static field is the whole effect, and the callback
 * argument is never used.
 */
public final class NativeRadarCallback implements c_2 {

    public static final NativeRadarCallback INSTANCE = new NativeRadarCallback();

    @Override
    public final void a(b_2 unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = NativeRadarActivity.adLoader;
    }
}
