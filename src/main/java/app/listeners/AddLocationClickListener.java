/*
 * Handles the add-location tap. It compares the number of saved locations with a cap set by
 * subscription status, then either opens the full-screen Places autocomplete screen or shows the
 * limit message.
 */
package app.listeners;

import android.database.Cursor;
import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.MainActivity;

import java.util.Arrays;
import java.util.List;

public final class AddLocationClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public AddLocationClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int maxLocations;
        // Subscribers may keep up to 7 locations, others up to 3.
        if (this.mainActivity.subscriptionManager.settings.isSubscriptionPurchased()) {
            maxLocations = 7;
        } else {
            maxLocations = 3;
        }
        MainActivity activity = this.mainActivity;
        // Counts every row of the location table, and the cursor is closed as soon as the count is
        // read.
        Cursor cursor = activity.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM location", null);
        int count = cursor.getCount();
        cursor.close();
        // For example, a non-subscriber with 2 saved locations gets the picker, while one with 3
        // gets the message.
        if (count < maxLocations) {
            List<Place.Field> fields = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS});
            // Request code 1 tags the autocomplete result when it comes back to the activity.
            activity.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(activity), 1);
        } else {
            activity.showMessage(activity.resources.getString(R.string.location_maximum));
        }
    }
}
