/*
 * Builds whichever activity the app's launcher intent names, found by class name at run time, adds
 * two places by tapping add and answering the place picker, and runs the main looper until both
 * cards have weather. It then prints the toolbar title, each list row and the ad view's state to
 * standard output. Nothing is asserted, so the run fails only on an exception or when the wait
 * times out.
 */
package com.lorvovex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.AppPreferences;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start (mvn -q test -Dtest=StartApp; the name keeps it out of the normal test run):
 * the stand-in server on the sample data, the app started from its launcher intent, two places
 * added through the add button and the place picker's answer, and the main screen printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        Activity activity = controller.get();
        // the location permission is asked for and not given
        shadowOf(activity).clearNextStartedActivities();

        // The started-activity queue was cleared first, so each pick takes the picker intent its
        // own tap started.
        TestSupport.pick(activity, "chicago", "Chicago", "Illinois", 41.8781, -87.6298);
        TestSupport.pick(activity, "denver", "Denver", "Colorado", 39.7392, -104.9903);
        // every card has its weather once no card spinner is left
        TestSupport.waitFor(() -> {
            RecyclerView list = TestSupport.laidOut(activity, R.id.locationsRecyclerView);
            // The last adapter row is skipped as it has no card spinner; the expected count of 3
            // is the two cards plus that row.
            for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
                if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return list.getAdapter().getItemCount() == 3;
        });

        StringBuilder screen = new StringBuilder("\n== " + launcherClass.getSimpleName() + ": "
                + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==\n");
        RecyclerView list = TestSupport.laidOut(activity, R.id.locationsRecyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // A row with no locationName view is printed as text, taken from its first child.
            if (item.findViewById(R.id.locationName) == null) {
                screen.append("  ").append(((TextView) ((android.view.ViewGroup) item).getChildAt(0)).getText()).append('\n');
                continue;
            }
            screen.append("  card ").append(i + 1).append(": ").append(TestSupport.text(item, R.id.locationName))
                    .append(" | ").append(TestSupport.text(item, R.id.locationSubheading))
                    .append(" | ").append(TestSupport.text(item, R.id.temperature))
                    .append(" | precipitation ").append(TestSupport.text(item, R.id.precipitationProbability))
                    .append(" | ").append(TestSupport.text(item, R.id.locationTime)).append('\n');
        }
        AdView ad = activity.findViewById(R.id.adView);
        // Ad text is printed only when the view is visible and has a child; otherwise "none".
        screen.append("  ad: ").append(ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0
                ? ((TextView) ad.getChildAt(0)).getText() : "none")
                .append(" (subscription purchased: ").append(AppPreferences.getInstance(app).isSubscriptionPurchased()).append(")\n");
        System.out.println(screen);
        // Steps the activity through pause and stop so its lifecycle ends as a user leaving would.
        controller.pause().stop().destroy();
    }
}
