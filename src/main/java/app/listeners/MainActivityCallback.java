package app.listeners;

import com.lorvovex.weather.activities.MainActivity;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

/**
 * Shared stateless completion callback; the argument is ignored and the body only reads a static
 * field.
 */
public final class MainActivityCallback implements c_2 {

    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    @Override
    public final void a(b_2 unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = MainActivity.adLoader;
    }
}
