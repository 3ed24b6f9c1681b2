/*
 * Mobile Ads initialization-complete callback held as a stateless singleton; the
 * InitializationStatus argument is never read, so the outcome of initialization makes no
 * difference here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.AlertsActivity;

public final class AlertsCallback implements OnInitializationCompleteListener {

    /**
     * Shared because the class holds no state.
     */
    public static final AlertsCallback INSTANCE = new AlertsCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = AlertsActivity.adLoader;
    }
}
