package app.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.weather.model.DailyForecast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

/**
 * An instance of this class is used to parse daily forecast data
 * from the json parameter.
 */
public class DailyParser {

    // Used to store the daily forecast instances
    public final ArrayList<DailyForecast> days = new ArrayList<>();

    // The name of a SavedLocation
    public final String locationName;

    // The timezone at the SavedLocation
    public final String timezone;

    // The daily forecast json array
    public final JsonArray dataArray;

    // The number of days in dataArray
    public final int dayCount;

    /**
     * Nothing in the constructor is caught. Any failure reading the timezone or the daily data
     * propagates out, and no parser is built. dayCount is fixed here, so parseDays visits exactly
     * that many entries.
     */
    public DailyParser(JsonObject json, String locationName){
        // Store the locationName
        this.locationName = locationName;

        // Get the timezone from the json
        this.timezone = json.get("timezone").getAsString();

        // The wrapper object for the daily forecasts
        final JsonObject dailyData = json.getAsJsonObject("daily");

        // An array containing all the daily forecasts
        dataArray = dailyData.getAsJsonArray("data");

        // Determine the number of days in the data array
        dayCount = dailyData.getAsJsonArray("data").size();
    }

    /**
     * Parses daily forecast data from the json parameter and uses the
     * data to generate an ArrayList of DailyForecasts.
     */
    public ArrayList<DailyForecast> parseDays(){
        // Loop through all the days
        for(int i = 0; i < dayCount; ++i) {
            // The DailyForecast instance for the day at index: i
            final DailyForecast day = new DailyForecast(locationName);

            // The maximum temperature for this day
            try{
                // Each field is read inside its own try. A NullPointerException for one key gives
                // only that field its default and leaves the others of the same day intact.
                day.temperatureHigh = dataArray.get(i).getAsJsonObject().get("temperatureMax").getAsInt() + "°";
            }catch(NullPointerException exception){
                day.temperatureHigh = "0°";
            }

            // The minimum temperature for this day
            try{
                day.temperatureLow = dataArray.get(i).getAsJsonObject().get("temperatureMin").getAsInt() + "°";
            }catch(NullPointerException exception){
                day.temperatureLow = "0°";
            }

            // The probability of precipitation
            try{
                // Scaled to a percent and truncated, so 0.45 gives "45%". Humidity and cloud cover
                // below use the same rule.
                day.precipitation = BigDecimal.valueOf(dataArray.get(i).getAsJsonObject().get("precipProbability").getAsDouble()).movePointRight(2).intValue() + "%";
            }catch(NullPointerException exception){
                day.precipitation = "0%";
            }

            // The description of the day's weather
            try{
                day.summary = dataArray.get(i).getAsJsonObject().get("summary").getAsString();
            }catch(NullPointerException exception){
                day.summary = "Not available.";
            }

            // The icon for the day's weather
            try{
                day.icon = dataArray.get(i).getAsJsonObject().get("icon").getAsString();
            }catch(NullPointerException exception){
                day.icon = "clear-day";
            }

            // The unix time for this day
            try{
                day.time = Integer.toString(dataArray.get(i).getAsJsonObject().get("time").getAsInt());
            }catch(NullPointerException exception){
                day.time = "0";
            }

            // The unix time of sunrise for this day
            try{
                day.sunrise = Integer.toString(dataArray.get(i).getAsJsonObject().get("sunriseTime").getAsInt());
            }catch(NullPointerException exception){
                day.sunrise = "0";
            }

            // The unix time of sunset for this day
            try{
                day.sunset = Integer.toString(dataArray.get(i).getAsJsonObject().get("sunsetTime").getAsInt());
            }catch(NullPointerException exception){
                day.sunset = "0";
            }

            // The timezone of the requested location
            day.timeZone = this.timezone;

            // The dewpoint for this day
            try{
                day.dewpoint = dataArray.get(i).getAsJsonObject().get("dewPoint").getAsInt() + "°";
            }catch(NullPointerException exception){
                day.dewpoint = "0°";
            }

            // The humidity of this day
            try{
                day.humidity = BigDecimal.valueOf(dataArray.get(i).getAsJsonObject().get("humidity").getAsDouble()).movePointRight(2).intValue() + "%";
            }catch(NullPointerException exception){
                day.humidity = "0%";
            }

            // The pressure of this day
            try{
                day.pressure = Double.toString(dataArray.get(i).getAsJsonObject().get("pressure").getAsDouble());
            }catch(NullPointerException exception){
                day.pressure = "0.0";
            }

            // The wind speed of this day
            try{
                day.wind = Integer.toString(dataArray.get(i).getAsJsonObject().get("windSpeed").getAsInt());
            }catch(NullPointerException exception){
                day.wind = "0";
            }

            // The wind gust of this day
            try{
                // The gust is read as a double and truncated, so 14.8 gives "14".
                day.windGust = Integer.toString(Double.valueOf(dataArray.get(i).getAsJsonObject().get("windGust").getAsDouble()).intValue());
            }catch(NullPointerException exception){
                day.windGust = "0";
            }

            // The wind bearing of this day
            try{
                day.windBearing = dataArray.get(i).getAsJsonObject().get("windBearing").getAsInt();
            }catch(NullPointerException exception){
                day.windBearing = 0;
            }

            // The cloud cover of this day
            try{
                day.cloudCover = BigDecimal.valueOf(dataArray.get(i).getAsJsonObject().get("cloudCover").getAsDouble()).movePointRight(2).intValue() + "%";
            }catch(NullPointerException exception){
                day.cloudCover = "0%";
            }

            // The uvIndex of this day
            try{
                day.uvIndex = Integer.toString(dataArray.get(i).getAsJsonObject().get("uvIndex").getAsInt());
            }catch(NullPointerException exception){
                day.uvIndex = "0";
            }

            try{
                day.visibility = Integer.toString(dataArray.get(i).getAsJsonObject().get("visibility").getAsInt());
            }catch(NullPointerException exception){
                day.visibility = "0";
            }

            try{
                // Ozone keeps the full double text, so 300.5 gives "300.5 DU".
                day.ozone = dataArray.get(i).getAsJsonObject().get("ozone").getAsDouble() + " DU";
            }catch(NullPointerException exception){
                day.ozone = "0.0 DU";
            }

            try{
                day.precipitationType = dataArray.get(i).getAsJsonObject().get("precipType").getAsString();
            }catch(NullPointerException exception){
                // A missing precipitation type is stored as the string "null".
                day.precipitationType = "null";
            }

            // Precipitation amount, estimated from the intensity when no accumulation is given
            try{
                // Locale.US keeps a dot as the decimal separator, with two places, so 0.456 gives
                // "0.46".
                day.precipitationAccumulation =  String.format(Locale.US, "%.2f",
                        dataArray.get(i).getAsJsonObject().get("precipAccumulation").getAsDouble());
            }catch(NullPointerException exception){
                try{
                    // Without an accumulation, the intensity is multiplied by 24, so 0.05 gives
                    // "1.20". When neither key is present, the amount is "0.00".
                    day.precipitationAccumulation = String.format(Locale.US, "%.2f",
                            dataArray.get(i).getAsJsonObject().get("precipIntensity").getAsDouble() * 24.0);
                }catch(NullPointerException e){
                    day.precipitationAccumulation = "0.00";
                }
            }

            try{
                day.apparentTemperatureHigh = dataArray.get(i).getAsJsonObject().get("apparentTemperatureMax").getAsInt() + "°";
            }catch(NullPointerException exception){
                day.apparentTemperatureHigh = "0°";
            }

            try{
                day.apparentTemperatureLow = dataArray.get(i).getAsJsonObject().get("apparentTemperatureMin").getAsInt() + "°";
            }catch(NullPointerException exception){
                day.apparentTemperatureLow = "0°";
            }

            try{
                // The value is multiplied by 100 and truncated toward zero, so 0.255 gives 25. -1
                // marks a missing phase.
                day.moonPhase = (int)(dataArray.get(i).getAsJsonObject().get("moonPhase").getAsDouble() * 100);
            }catch(NullPointerException exception){
                day.moonPhase = -1;
            }

            // Add the DailyForecast to the arrayList
            days.add(day);
        }
        // Days are appended to the days field, so a second call adds another dayCount entries to
        // the same list it returns.
        return days;
    }
}
