/*
 * Opens the app's website from a settings view click. It sends an ACTION_VIEW intent with a fixed
 * https address and lets the system choose the app that shows it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public OpenWebsiteClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.settingsActivity;
        // Fails fast with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://website.example/")));
    }
}
