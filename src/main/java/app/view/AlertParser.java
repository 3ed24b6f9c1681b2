package app.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.weather.model.WeatherAlert;

import java.util.ArrayList;

/**
 * An instance of this class is used to parse alert data
 * from the json parameter.
 */
public class AlertParser {
    // The alert json response
    public JsonObject json;

    // The name of a SavedLocation
    public String locationName;

    public AlertParser(JsonObject json, String locationName){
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
        JsonArray alertsListArray = json.getAsJsonArray("alerts");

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
                alert.title = json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("title").getAsString();
            }catch(NullPointerException exception){
                // The fallback is the four-letter string "null", not a null reference.
                alert.title = "null";
            }

            // Parse the severity from the alert json
            try{
                alert.severity = json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("severity").getAsString();
            }catch(NullPointerException exception){
                // A missing severity defaults to "warning".
                alert.severity = "warning";
            }

            // Parse the time from the alert json
            try{
                alert.time = Integer.toString(json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("time").getAsInt());
            }catch(NullPointerException exception){
                alert.time = "0";
            }

            // Parse the expiration date from the alert json
            try{
                // Expiry uses the same "0" fallback as time, so a missing value cannot be told
                // apart from an actual 0.
                alert.expires = Integer.toString(json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("expires").getAsInt());
            }catch(NullPointerException exception){
                alert.expires = "0";
            }

            // Parse the description from the alert json
            try{
                alert.description = json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("description").getAsString();
            }catch(NullPointerException exception){
                alert.description = "null";
            }

            // Parse the uri from the alert json
            try{
                alert.url = json.getAsJsonArray("alerts").get(i).getAsJsonObject().get("uri").getAsString();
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
