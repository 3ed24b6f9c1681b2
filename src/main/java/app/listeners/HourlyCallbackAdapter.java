/*
 * Implements HourlyCallback by holding a HourlyActivityDelegate; it declares no methods of its
 * own, so it adds only the stored reference.
 */
package app.listeners;

import com.lorvovex.weather.activities.HourlyActivity.HourlyActivityDelegate;
import com.lorvovex.weather.activities.HourlyActivity.HourlyCallback;

public final class HourlyCallbackAdapter implements HourlyCallback {

    public final HourlyActivityDelegate delegate;

    public HourlyCallbackAdapter(HourlyActivityDelegate delegate) {
        this.delegate = delegate;
    }
}
