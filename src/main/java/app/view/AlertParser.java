package app.view;

import c.d.e.l;
import c.d.e.r;

import app.weather.model.WeatherAlert;

import java.util.ArrayList;

/**
 * An instance of this class is used to parse alert data
 * from the json parameter.
 */
public class AlertParser {
    // The alert json response
    public r json;

    // The name of a SavedLocation
    public String locationName;

    public AlertParser(r json, String locationName){
        this.json = json;
        this.locationName = locationName;
    }

    /**
     * Parses alert data from the json parameter and uses the
     * data to generate an ArrayList of WeatherAlerts.
     */
    public ArrayList<WeatherAlert> parseAlerts(){
        // An arrayList containing the parsed alerts
        ArrayList<WeatherAlert> alertArray = new ArrayList<>();

        // List of alerts contained in the json
        l alertsListArray = json.s("alerts");

        // Check that alerts are included in the json request
        if(alertsListArray == null){
            // When there is no alerts entry, the result is an empty list, never null.
            return alertArray;
        }

        // Loop through all the alerts
        for(int i = 0; i < alertsListArray.size(); ++i) {
            // The WeatherAlert instance for the alert at index: i
            final WeatherAlert alert = new WeatherAlert(locationName);

            // Parse the title from the alert json
            try{
                // Each field re-reads the alert at index i from json. A NullPointerException
                // anywhere in that chain replaces only this one field with its default, so a
                // partial alert is still added.
                alert.title = json.s("alerts").b.get(i).i().r("title").q();
            }catch(NullPointerException exception){
                // The fallback is the four-letter string "null", not a null reference.
                alert.title = "null";
            }

            // Parse the severity from the alert json
            try{
                alert.severity = json.s("alerts").b.get(i).i().r("severity").q();
            }catch(NullPointerException exception){
                // A missing severity defaults to "warning".
                alert.severity = "warning";
            }

            // Parse the time from the alert json
            try{
                alert.time = Integer.toString(json.s("alerts").b.get(i).i().r("time").h());
            }catch(NullPointerException exception){
                alert.time = "0";
            }

            // Parse the expiration date from the alert json
            try{
                // Expiry uses the same "0" fallback as time, so a missing value cannot be told
                // apart from an actual 0.
                alert.expires = Integer.toString(json.s("alerts").b.get(i).i().r("expires").h());
            }catch(NullPointerException exception){
                alert.expires = "0";
            }

            // Parse the description from the alert json
            try{
                alert.description = json.s("alerts").b.get(i).i().r("description").q();
            }catch(NullPointerException exception){
                alert.description = "null";
            }

            // Parse the uri from the alert json
            try{
                alert.url = json.s("alerts").b.get(i).i().r("uri").q();
            }catch(NullPointerException exception){
                alert.url = "null";
            }

            // Add the WeatherAlert to the arrayList
            alertArray.add(alert);
        }
        // One WeatherAlert per array element, in json order, each tagged with locationName.
        return alertArray;
    }
}
