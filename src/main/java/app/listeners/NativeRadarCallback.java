/*
 * Mobile Ads initialization-complete callback kept as a stateless singleton; the
 * InitializationStatus argument is ignored, so success or failure of initialization makes no
 * difference here.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.NativeRadarActivity;

public final class NativeRadarCallback implements OnInitializationCompleteListener {

    /**
     * One shared instance, since the class holds nothing.
     */
    public static final NativeRadarCallback INSTANCE = new NativeRadarCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus unused) {
        // Only touches the activity class; nothing else happens on completion
        int adLoader = NativeRadarActivity.adLoader;
    }
}
