/*
 * Opens a fixed web address through an ACTION_VIEW intent when the view is clicked; no activity
 * state is read.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvovex.weather.activities.SettingsActivity;

public final class SettingsTwitterClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsTwitterClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // startActivity throws if no installed app can handle the address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/example_account")));
    }
}
