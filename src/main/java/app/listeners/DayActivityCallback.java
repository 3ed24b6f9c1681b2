package app.listeners;

import android.os.Bundle;

import com.lorvovex.weather.activities.DayActivity;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

/**
 * Shared stateless instance. Reading the static savedState is the whole effect, and the argument
 * is unused.
 */
public final class DayActivityCallback implements c_2 {

    public static final DayActivityCallback INSTANCE = new DayActivityCallback();

    @Override
    public final void a(b_2 unused) {
        // Only touches the activity class; nothing else happens on completion
        Bundle savedState = DayActivity.savedState;
    }
}
