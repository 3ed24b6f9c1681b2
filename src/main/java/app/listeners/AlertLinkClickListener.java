/*
 * Click handler that opens the URL of the alert at the activity's current position in any app that
 * handles ACTION_VIEW, reading both fields at click time.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvovex.weather.activities.AlertActivity;

public final class AlertLinkClickListener implements View.OnClickListener {

    public final AlertActivity activity;

    public AlertLinkClickListener(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertActivity activity = this.activity;
        // position must index into alerts when the click happens, or get throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.alerts.get(activity.position).url)));
    }
}
