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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import java.util.List;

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
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        Activity activity = controller.get();
        // the location permission is asked for and not given
        shadowOf(activity).clearNextStartedActivities();

        pick(activity, "chicago", "Chicago", "Illinois", 41.8781, -87.6298);
        pick(activity, "denver", "Denver", "Colorado", 39.7392, -104.9903);
        // every card has its weather once no card spinner is left
        TestSupport.waitFor(() -> {
            RecyclerView list = MainActivityTest.laidOut(activity);
            for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
                if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return list.getAdapter().getItemCount() == 3;
        });

        StringBuilder screen = new StringBuilder("\n== " + launcherClass.getSimpleName() + ": "
                + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==\n");
        RecyclerView list = MainActivityTest.laidOut(activity);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (item.findViewById(R.id.locationName) == null) {
                screen.append("  ").append(((TextView) ((android.view.ViewGroup) item).getChildAt(0)).getText()).append('\n');
                continue;
            }
            screen.append("  card ").append(i + 1).append(": ").append(text(item, R.id.locationName))
                    .append(" | ").append(text(item, R.id.locationSubheading))
                    .append(" | ").append(text(item, R.id.temperature))
                    .append(" | precipitation ").append(text(item, R.id.precipitationProbability))
                    .append(" | ").append(text(item, R.id.locationTime)).append('\n');
        }
        AdView ad = activity.findViewById(R.id.adView);
        screen.append("  ad: ").append(ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0
                ? ((TextView) ad.getChildAt(0)).getText() : "none")
                .append(" (subscription purchased: ").append(AppPreferences.getInstance(app).isSubscriptionPurchased()).append(")\n");
        System.out.println(screen);
        controller.pause().stop().destroy();
    }

    // Taps the add button and answers the picker as a user picking the place would
    private static void pick(Activity activity, String id, String name, String state, double lat, double lng) {
        activity.findViewById(R.id.addLocationButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Place place = Place.builder().setId(id).setName(name).setLatLng(new LatLng(lat, lng))
                .setAddressComponents(AddressComponents.newInstance(List.of(AddressComponent.builder(state,
                        List.of("administrative_area_level_1", "political")).build()))).build();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Autocomplete.createResultIntent(place));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
