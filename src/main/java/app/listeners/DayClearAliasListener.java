/*
 * Dialog button handler that removes the custom name of DayActivity's selected location, both on
 * the in-memory object and in the location table, then shows the address as the title.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;

import app.weather.model.SavedLocation;
import com.lorvovex.weather.activities.DayActivity;

public final class DayClearAliasListener implements DialogInterface.OnClickListener {

    public final DayActivity activity;

    public DayClearAliasListener(DayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DayActivity activity = this.activity;
        SavedLocation selectedLocation = activity.selectedLocation;
        selectedLocation.customName = null;
        SQLiteOpenHelper database = activity.database;

        // The location's name field is the key matched against the placeId column.
        String placeId = selectedLocation.name;

        // Clear alias record in database
        database.getWritableDatabase().execSQL("UPDATE location SET alias= null " +
                "WHERE placeId=?", new Object[]{placeId});

        // getSupportActionBar returns null when the activity has no action bar, so the title is
        // only set when one exists.
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(activity.selectedLocation.address);

        dialog.dismiss();
    }
}
