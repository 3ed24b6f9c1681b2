/*
 * Starts a feedback email from settings. It uses an ACTION_SENDTO intent with a mailto URI, so
 * only apps that handle mailto are offered, and wraps it in a chooser that appears every time.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvovex.weather.activities.SettingsActivity;

import java.util.Objects;

public final class SendFeedbackClickListener implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public SendFeedbackClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.settingsActivity;
        // A null activity throws here, before any intent is built.
        Objects.requireNonNull(activity);
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null)), "Send message using:"));
    }
}
