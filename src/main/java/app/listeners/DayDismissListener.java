/*
 * Stateless singleton dialog button handler that only closes its dialog and changes no DayActivity
 * state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lorvovex.weather.activities.DayActivity;

public final class DayDismissListener implements DialogInterface.OnClickListener {

    /**
     * Shared instance, since the class has no fields.
     */
    public static final DayDismissListener INSTANCE = new DayDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle savedState = DayActivity.savedState;
        dialog.dismiss();
    }
}
