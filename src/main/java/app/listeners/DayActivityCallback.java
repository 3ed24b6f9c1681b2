/*
 * Mobile Ads initialization-complete callback kept as a stateless singleton; the
 * InitializationStatus it receives is ignored, so nothing here depends on whether initialization
 * succeeded.
 */
package app.listeners;

import android.os.Bundle;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorvovex.weather.activities.DayActivity;

public final class DayActivityCallback implements OnInitializationCompleteListener {

    /**
     * One shared instance is enough since the class has no fields to differ between uses.
     */
    public static final DayActivityCallback INSTANCE = new DayActivityCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus unused) {
        // Only touches the activity class; nothing else happens on completion
        Bundle savedState = DayActivity.savedState;
    }
}
