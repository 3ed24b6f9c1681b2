package app.view;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.settings2.AppPreferences;
import app.weather.model.HourlyForecast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * An instance of this class is used to parse hourly forecast data
 * from the json parameter.
 */
public class HourlyParser {

    // Used to store the hourly forecast instances
    public ArrayList<HourlyForecast> hours = new ArrayList<>();

    // The application context
    public Context context;

    // Instance of the class used to save and retrieve saved settings
    public AppPreferences preferences;

    // The current time
    public int timestamp;

    // The name of a SavedLocation
    public String locationName;

    // The timezone of a SavedLocation
    public String timezone;

    // The hourly forecast json array
    public JsonArray hourlyData;

    // The number of hours in the hourlyData array
    public int hourCount;

    /**
     * As with the daily parser, nothing in the constructor is caught. A failure reading the
     * timezone or the hourly data propagates out of it.
     */
    public HourlyParser(Context context, JsonObject json, String locationName){
        // Store the application context and the locationName
        this.context = context;
        this.locationName = locationName;

        // Get the timezone from the json
        this.timezone = json.get("timezone").getAsString();

        // Get the user's preferences
        this.preferences = AppPreferences.getInstance(context);

        // Get the current time
        final Date date  = new Date();
        // Packs month, day and time into one int with no year, so it is not a unix time. 31
        // December 23:59:59 gives 1231235959, which still fits below Integer.MAX_VALUE
        // (2147483647). Leading zeros drop, so 5 January 08:00:00 gives 105080000.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddHHmmss", Locale.ENGLISH);
        final String currentTime = simpleDateFormat.format(date);
        // Computed once per parser, so every HourlyForecast from parseHours carries the same
        // value.
        this.timestamp = Integer.parseInt(currentTime);

        // The hourly data array
        final JsonObject hourlyDiv = json.getAsJsonObject("hourly");
        this.hourlyData = hourlyDiv.getAsJsonArray("data");

        // Determine the number of hours contained in the json
        this.hourCount = hourlyData.size();
    }

    /**
     * Return the temperature at the given hour
     */
    public final String getTemperature(int hour){
        // Both temperature getters return "0°" on any NullPointerException, so the background step
        // in parseHours always has a number to parse.
        try{
            return hourlyData.get(hour).getAsJsonObject().get("temperature").getAsInt() + "°";
        }catch(NullPointerException exception){
            return "0°";
        }
    }

    /**
     * Return the apparent temperature at the given hour
     */
    public final String getApparentTemperature(int hour){
        try{
            return hourlyData.get(hour).getAsJsonObject().get("apparentTemperature").getAsInt() + "°";
        }catch(NullPointerException exception){
            return "0°";
        }
    }

    /**
     * Parses hourly forecast data from the json parameter and uses the
     * data to generate an ArrayList of HourlyForecasts.
     */
    public ArrayList<HourlyForecast> parseHours(){
        int rgb;

        // hourCount is fixed at construction. Results are appended to the hours field, so a second
        // call adds another hourCount entries to the same list.
        for(int i = 0; i < hourCount; ++i) {
            // The HourlyForecast instance for the hour at index: i
            final HourlyForecast hour = new HourlyForecast(locationName);

            // Get the unix time for this hour
            try{
                hour.time = Long.toString(hourlyData.get(i).getAsJsonObject().get("time").getAsLong());
            }catch(NullPointerException exception){
                // On any NullPointerException the time is stored as ten zeros.
                hour.time = "0000000000";
            }

            // Get the summary for this hour
            try{
                hour.summary = hourlyData.get(i).getAsJsonObject().get("summary").getAsString();
            }catch(NullPointerException exception){
                hour.summary = "Summary not available.";
            }

            // Get the icon for this hour
            try{
                hour.icon = hourlyData.get(i).getAsJsonObject().get("icon").getAsString();
            }catch(NullPointerException exception){
                hour.icon = "clear-day";
            }

            // Get the chance of precipitation for this hour
            try{
                hour.precipitation = BigDecimal.valueOf(hourlyData.get(i).getAsJsonObject().get("precipProbability").getAsDouble()).movePointRight(2).intValue() + "%";
            }catch(NullPointerException exception){
                hour.precipitation = "0%";
            }

            // Get the temperature for this hour
            hour.temperature = getTemperature(i);

            // Get the apparent temperature for this hour
            hour.apparentTemperature = getApparentTemperature(i);

            // Get the dewpoint for this hour
            try{
                hour.dewpoint = hourlyData.get(i).getAsJsonObject().get("dewPoint").getAsInt() + "°";
            }catch(NullPointerException exception){
                hour.dewpoint = "0°";
            }

            // Get the humidity for this hour
            try{
                hour.humidity = BigDecimal.valueOf(hourlyData.get(i).getAsJsonObject().get("humidity").getAsDouble()).movePointRight(2).intValue() + "%";
            }catch(NullPointerException exception){
                hour.humidity = "0%";
            }

            // Get the pressure for this hour
            try{
                hour.pressure = Double.toString(hourlyData.get(i).getAsJsonObject().get("pressure").getAsDouble());
            }catch(NullPointerException exception){
                hour.pressure = "0.0";
            }

            // Get the wind speed for this hour
            try{
                hour.wind = Integer.toString(hourlyData.get(i).getAsJsonObject().get("windSpeed").getAsInt());
            }catch(NullPointerException exception){
                hour.wind = "0";
            }

            // Get the wind gust for this hour
            try{
                hour.windGust = Integer.toString(hourlyData.get(i).getAsJsonObject().get("windGust").getAsInt());
            }catch(NullPointerException exception){
                hour.windGust = "0";
            }

            // Get the wind bearing for this hour
            try{
                hour.windBearing = hourlyData.get(i).getAsJsonObject().get("windBearing").getAsInt();
            }catch(NullPointerException exception){
                hour.windBearing = 0;
            }

            // Get the cloud coverage for this hour
            hour.cloudCover = BigDecimal.valueOf(hourlyData.get(i).getAsJsonObject().get("cloudCover").getAsDouble()).movePointRight(2).intValue() + "%";

            // Get the uv index for this hour
            hour.uvIndex = Integer.toString(hourlyData.get(i).getAsJsonObject().get("uvIndex").getAsInt());

            // Get the visibility for this hour
            hour.visibility = Integer.toString(hourlyData.get(i).getAsJsonObject().get("visibility").getAsInt());

            // Get the ozone for this hour
            hour.ozone = hourlyData.get(i).getAsJsonObject().get("ozone").getAsInt() + " DU";

            // Get the rgb value for the background
            String temperature;
            int temp;
            // Any preference other than exactly "real", including null, selects the apparent
            // temperature.
            if("real".equals(preferences.getMainTemperature())){
                temperature = getTemperature(i);
                // Strips the trailing "°" before parsing, so "72°" gives 72, "-5°" gives -5 and
                // the fallback "0°" gives 0.
                temp = Integer.parseInt(temperature.substring(0, temperature.length() - 1));
            }else{
                temperature = getApparentTemperature(i);
                temp = Integer.parseInt(temperature.substring(0, temperature.length() - 1));
            }

            // Use the WeatherResources class to get an rgb value based on the temperature
            final WeatherResources weatherResources =  new WeatherResources(context);
            // A new WeatherResources is built for every hour, and its result is stored as this
            // hour's background only.
            rgb = weatherResources.getBackgroundDrawable(temp);
            hour.background = rgb;

            // Get the timezone for the hour
            hour.timeZone = timezone;

            // Get the precipitation amount
            try{
                // The accumulation is preferred. The intensity fallback is formatted as is,
                // without the ×24 scaling the daily parser applies.
                final Double precipAmount = hourlyData.get(i).getAsJsonObject().get("precipAccumulation").getAsDouble();
                // Locale.US keeps a dot as the decimal separator, with two places, so 0.456 gives
                // "0.46".
                final String precipString = String.format(Locale.US, "%.2f", precipAmount);
                hour.precipitationAccumulation = precipString;
            }catch(NullPointerException exception){
                try{
                    final Double precipAmount = hourlyData.get(i).getAsJsonObject().get("precipIntensity").getAsDouble();
                    final String precipString = String.format(Locale.US, "%.2f", precipAmount);
                    hour.precipitationAccumulation = precipString;
                }catch(NullPointerException e){
                    hour.precipitationAccumulation = "0.00";
                }
            }

            // Get the type of precipitation
            try{
                final String precipType = hourlyData.get(i).getAsJsonObject().get("precipType").getAsString();
                hour.precipitationType = precipType;
            }catch(NullPointerException exception){
                // A missing type is stored as "none" here, whereas the daily parser stores "null".
                hour.precipitationType = "none";
            }

            // The time at which the data was parsed
            hour.updateTime = timestamp;

            // Add the HourlyForecast to the arrayList
            hours.add(hour);
        }
        return hours;
    }
}
