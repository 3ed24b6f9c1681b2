/*
 * Dialog button handler on the main screen that starts an ACTION_VIEW intent for a fixed https
 * address, so the system picks an app to open it; the button index is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorvovex.weather.activities.MainActivity;

import java.util.Objects;

public final class OpenWebsiteDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public OpenWebsiteDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.mainActivity;
        // A null activity throws here instead of inside startActivity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://website.example/")));
    }
}
