/*
 * Save button handler for a rename dialog. It reads the text typed in renameTextbox and, when it
 * is not empty, stores it as the selected location's alias in memory and in the location table,
 * then shows it as the action bar title.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import app.weather.model.SavedLocation;
import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.DayActivity;

public final class DayRenameListener implements DialogInterface.OnClickListener {

    public final DayActivity activity;
    /**
     * Dialog content view, searched at click time for the text box.
     */
    public final View renameView;

    public DayRenameListener(DayActivity activity, View renameView) {
        this.activity = activity;
        this.renameView = renameView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DayActivity activity = this.activity;
        View renameView = this.renameView;

        String alias = ((EditText) renameView.findViewById(R.id.renameTextbox))
                .getText().toString();
        // An empty entry changes nothing; text made only of spaces has a length above zero and is
        // stored unchanged.
        if (alias.length() > 0) {
            SavedLocation selectedLocation = activity.selectedLocation;
            // Set alias of the selected location
            selectedLocation.customName = alias;
            SQLiteOpenHelper database = activity.database;

            // The location's name is the key matched against placeId.
            String placeId = selectedLocation.name;
            // Set alias record in database
            database.getWritableDatabase().execSQL(
                    "UPDATE location SET alias=? WHERE placeId=?", new Object[]{alias, placeId});

            // Skipped when the activity has no action bar, as getSupportActionBar then returns
            // null.
            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().setTitle(alias);

            dialog.dismiss();
        }
    }
}
