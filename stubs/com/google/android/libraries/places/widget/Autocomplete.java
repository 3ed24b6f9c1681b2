// Stand-in for the Places library's Autocomplete. No place service can be had: the picker intent
// names the library's picker screen, which is not there, and whoever answers it as the user would
// (a test, the start command) puts the picked place into the result intent with createResultIntent.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    public static final String EXTRA_MODE = "places/mode";
    public static final String EXTRA_FIELDS = "places/fields";
    public static final String EXTRA_PLACE = "places/selected_place";

    private Autocomplete() {
    }

    // the picked place in a result intent, null when there is none
    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    // a result intent carrying the picked place, as the picker gives back with RESULT_OK
    public static Intent createResultIntent(Place place) {
        return new Intent().putExtra(EXTRA_PLACE, place);
    }

    public static class IntentBuilder {
        public final AutocompleteActivityMode mode;
        public final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        // the intent that opens the picker, asking for the fields
        public Intent build(Activity activity) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent()
                    .setClassName(activity, "com.google.android.libraries.places.widget.AutocompleteActivity")
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
        }
    }
}
