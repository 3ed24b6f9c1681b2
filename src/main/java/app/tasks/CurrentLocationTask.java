/*
 * Turns a device position into the saved current-location entry and reports it to a
 * WeatherCallback. The background step reverse-geocodes the position in the preferred language,
 * then builds and saves a SavedLocation. When geocoding gives nothing, it falls back to the stored
 * current-location row. onPostExecute then hands each collected location to the callback on the
 * main thread, in list order.
 */
package app.tasks;

import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;
import app.weather.callback.WeatherCallback;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrentLocationTask extends AsyncTask<WeatherRequest, Void, List<SavedLocation>> {

    public final WeatherCallback callback;
    public final Location location;
    /**
     * The previously known current location, or null; it is compared with the new geocoded one to
     * decide whether both are reported.
     */
    public final SavedLocation savedLocation;

    public CurrentLocationTask(Location location, SavedLocation savedLocation, WeatherCallback callback) {
        this.location = location;
        this.savedLocation = savedLocation;
        this.callback = callback;
    }

    @Override
    public List<SavedLocation> doInBackground(WeatherRequest... params) {
        AppPreferences settings = AppPreferences.getInstance(params[0].context);
        WeatherDbHelper db = WeatherDbHelper.getInstance(params[0].context);
        List<SavedLocation> locations = new ArrayList<>();
        // Geocoder results use the language preference, with "auto" resolved as in getLanguage.
        Geocoder geocoder = new Geocoder(params[0].context, new Locale(settings.getLanguage()));
        List<Address> foundAddresses = null;

        try {
            // Asks for at most one address. Any exception is logged and treated like an empty
            // result, which sends the task to the stored fallback.
            foundAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            Log.d("CurrentLocationWorker", "doInBackground: " + e.toString());
        }

        if (foundAddresses != null && foundAddresses.size() != 0) {
            Address address = foundAddresses.get(0);
            // This local shadows the field of the same name; the field is reached only through
            // this.savedLocation below.
            SavedLocation savedLocation = new SavedLocation();

            // The id "0" is the same placeId the fallback query below reads, so this entry and the
            // stored fallback row share one id.
            savedLocation.name = "0";

            if (address.getLocality() == null) {
                savedLocation.address = "Not Available";
            } else {
                savedLocation.address = address.getLocality();
            }

            // Coordinates come from the geocoded address rather than the raw Location, and are
            // stored as strings.
            savedLocation.latitude = Double.toString(address.getLatitude());
            savedLocation.longitude = Double.toString(address.getLongitude());
            savedLocation.currentPosition = 1;

            // Region prefers the admin area, then the country name, then the "Not Available" text,
            // so it is never null.
            if (address.getAdminArea() != null) {
                savedLocation.region = address.getAdminArea();
            } else if (address.getCountryName() != null) {
                savedLocation.region = address.getCountryName();
            } else {
                savedLocation.region = "Not Available";
            }

            if (this.savedLocation != null) {
                // When the address or region changed, the old entry is returned first and the new
                // one second, so the callback sees both. When both match, only the new one is
                // reported.
                if (!this.savedLocation.address.equals(savedLocation.address) || !this.savedLocation.region.equals(savedLocation.region)) {
                    locations.add(this.savedLocation);
                }
            }

            db.saveLocation(savedLocation);
            locations.add(savedLocation);
        } else {
            // onStart runs here on the background thread, not on the main thread like onLoaded.
            callback.onStart();
            SavedLocation savedLocation = new SavedLocation();
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM location WHERE placeId='0'", null);

            // If no row has placeId '0', an empty SavedLocation is still added and reported.
            if (cursor.moveToFirst()) {
                savedLocation.name = cursor.getString(cursor.getColumnIndex("placeId"));
                savedLocation.address = cursor.getString(cursor.getColumnIndex("name"));
                // An alias stored as the text "null" is treated as no custom name.
                if (!"null".equals(cursor.getString(cursor.getColumnIndex("alias")))) {
                    savedLocation.customName = cursor.getString(cursor.getColumnIndex("alias"));
                }
                savedLocation.region = cursor.getString(cursor.getColumnIndex("state"));
                savedLocation.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                savedLocation.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                savedLocation.currentPosition = cursor.getInt(cursor.getColumnIndex("current_position"));
                savedLocation.position = cursor.getInt(cursor.getColumnIndex("position"));
                savedLocation.setEnabled(cursor.getInt(cursor.getColumnIndex("notifications_enabled")) == 1);
            }
            cursor.close();

            locations.add(savedLocation);
        }

        return locations;

    }

    @Override
    public void onPostExecute(List<SavedLocation> result) {
        if (result.size() > 0) {
            for (SavedLocation location : result) {
                callback.onLoaded(location);
            }
        }
    }
}
