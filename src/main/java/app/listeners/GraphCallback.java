/*
 * Mobile Ads initialization-complete callback kept as a stateless singleton; the
 * InitializationStatus argument goes unused, so the outcome of initialization changes nothing
 * here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.GraphActivity;

public final class GraphCallback implements OnInitializationCompleteListener {

    /**
     * One shared instance, since nothing is stored per use.
     */
    public static final GraphCallback INSTANCE = new GraphCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = GraphActivity.adLoader;
    }
}
