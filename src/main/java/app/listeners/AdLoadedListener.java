/*
 * Single shared callback for the end of Google Mobile Ads SDK initialization; it ignores the
 * status it is given and changes no state.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.HourlyActivity;

public final class AdLoadedListener implements OnInitializationCompleteListener {
    /**
     * Holds no fields, so this one instance can be registered wherever a listener is needed.
     */
    public static final AdLoadedListener instance = new AdLoadedListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Reads HourlyActivity's static field; the value is not used.
        int defaultIndex = HourlyActivity.DEFAULT_INDEX;
    }
}
