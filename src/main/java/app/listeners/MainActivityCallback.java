/*
 * Mobile Ads initialization-complete callback kept as a stateless singleton; the
 * InitializationStatus it is given is ignored, so whether initialization succeeded changes nothing
 * here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.MainActivity;

public final class MainActivityCallback implements OnInitializationCompleteListener {

    /**
     * One shared instance, since the class has no state.
     */
    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = MainActivity.adLoader;
    }
}
