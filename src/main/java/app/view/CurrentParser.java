package app.view;

import com.google.gson.JsonObject;

import app.weather.model.CurrentWeather;

import com.lorvovex.weather.R;

import java.math.BigDecimal;

/**
 * An instance of this class is used to parse current weather data
 * from the json parameter.
 */
public class CurrentParser {
    // Current weather json wrapper object
    public JsonObject json;

    // The name of a SavedLocation
    public String locationName;

    public CurrentParser(JsonObject json, String locationName){
        this.json = json;
        this.locationName = locationName;
    }

    /**
     * Parses current weather data from the json parameter and uses the
     * data to generate a CurrentWeather instance.
     */
    public CurrentWeather parseCurrent(){

        // Declare current weather properties
        String cityLabel, temperature, precipitation, icon, currentSummary,
                minutelySummary, minutelyIcon, hourlySummary, hourlyIcon,
                dailySummary, dailyIcon, humidity, dewPoint, windSpeed, pressure,
                visibility, timezone, apparentTemperature, ozone, uvIndex, cloudCover,
                timestamp;
        // The background is always bg_default; no json value changes it.
        final int background;

        // The default background drawable
        background = R.drawable.bg_default;

        // The name of the city being viewed
        cityLabel = locationName;

        // Parse the current temperature from the json
        try{
            // A NullPointerException anywhere in this chain, including a missing "currently"
            // object, only sets this field to its fallback. Each field below is guarded the same
            // way.
            temperature = json.getAsJsonObject("currently").get("temperature").getAsInt() + "°";
        }catch(NullPointerException exception){
            temperature = "0°";
        }

        // Parse the precipitation chance from the json
        try{
            // The fraction is scaled to a percent and truncated toward zero, so 0.576 gives 57.6
            // and then "57%". Humidity and cloud cover follow the same rule.
            precipitation = BigDecimal.valueOf(json.getAsJsonObject("currently").get("precipProbability").getAsDouble()).movePointRight(2).intValue() + "%";
        }catch(NullPointerException exception){
            precipitation = "0%";
        }

        // Parse the icon from the json
        try{
            icon = json.getAsJsonObject("currently").get("icon").getAsString();
        }catch(NullPointerException exception){
            icon = "clear-day";
        }

        // Parse the current summary from the json
        try{
            currentSummary = json.getAsJsonObject("currently").get("summary").getAsString();
        }catch(NullPointerException exception){
            currentSummary = "Not Available.";
        }

        // Parse the minutely summary from the json
        JsonObject minutelyRequest = json.getAsJsonObject("minutely");
        // The minutely object is looked up once and checked for null, so both minutely fields fall
        // back together when it is absent.
        if(minutelyRequest != null){
            try{
                minutelySummary = minutelyRequest.get("summary").getAsString();
            }catch(NullPointerException exception){
                minutelySummary = "Not Available.";
            }
        }else{
            minutelySummary = "Not Available.";
        }

        // Parse the minutely icon from the json
        if(minutelyRequest != null){
            try{
                minutelyIcon = minutelyRequest.get("icon").getAsString();
            }catch(NullPointerException exception){
                minutelyIcon = "clear-day";
            }
        }else{
            minutelyIcon = "clear-day";
        }

        // Parse the hourly summary from the json
        try{
            hourlySummary = json.getAsJsonObject("hourly").get("summary").getAsString();
        }catch(NullPointerException exception){
            // The hourly and daily summaries fall back to "Not available." with a lower-case a,
            // unlike the current and minutely ones.
            hourlySummary = "Not available.";
        }

        // Parse the hourly icon from the json
        try{
            hourlyIcon = json.getAsJsonObject("hourly").get("icon").getAsString();
        }catch(NullPointerException exception){
            hourlyIcon = "clear-day";
        }

        // Parse the daily summary from the json
        try{
            dailySummary = json.getAsJsonObject("daily").get("summary").getAsString();
        }catch(NullPointerException exception){
            dailySummary = "Not available.";
        }

        // Parse the daily icon from the json
        try{
            dailyIcon = json.getAsJsonObject("daily").get("icon").getAsString();
        }catch(NullPointerException exception){
            dailyIcon = "clear-day";
        }

        // Parse the humidity from the json
        try{
            humidity = BigDecimal.valueOf(json.getAsJsonObject("currently").get("humidity").getAsDouble()).movePointRight(2).intValue() + "%";
        }catch(NullPointerException exception){
            humidity = "0%";
        }

        // Parse the dewpoint from the json
        try{
            // The dew point is truncated to an int, so 12.9 gives "12°".
            dewPoint = Double.valueOf(json.getAsJsonObject("currently").get("dewPoint").getAsDouble()).intValue() + "°";
        }catch(NullPointerException exception){
            dewPoint = "0°";
        }

        // Parse the wind speed from the json
        try{
            windSpeed = Integer.toString(json.getAsJsonObject("currently").get("windSpeed").getAsInt());
        }catch(NullPointerException exception){
            windSpeed = "0";
        }

        // Parse the pressure from the json
        try{
            // Pressure keeps Double.toString formatting, so 1013.2 gives "1013.2".
            pressure = Double.toString(json.getAsJsonObject("currently").get("pressure").getAsDouble());
        }catch(NullPointerException exception){
            pressure = "0.0";
        }

        // Parse the visibility from the json
        try{
            visibility = Integer.toString(json.getAsJsonObject("currently").get("visibility").getAsInt());
        }catch(NullPointerException exception){
            visibility = "0";
        }

        // Parse the wind bearing from the json
        int windBearing;
        try{
            windBearing = json.getAsJsonObject("currently").get("windBearing").getAsInt();
        }catch(NullPointerException exception){
            windBearing = 0;
        }

        // Parse the timezone from the json
        try{
            timezone = json.get("timezone").getAsString();
        }catch(NullPointerException exception){
            // When the json has no timezone, America/Chicago is used.
            timezone = "America/Chicago";
        }

        // Parse the feels like temperature from the json
        try{
            apparentTemperature = json.getAsJsonObject("currently").get("apparentTemperature").getAsInt() + "°";
        }catch(NullPointerException exception){
            apparentTemperature = "0°";
        }

        // Parse the ozone from the json
        try{
            // Ozone keeps the full double text, so 285.3 gives "285.3 DU".
            ozone = json.getAsJsonObject("currently").get("ozone").getAsDouble() + " DU";
        }catch(NullPointerException exception){
            ozone = "0.0 DU";
        }

        // Parse the uv index from the json
        try{
            uvIndex = Integer.toString(json.getAsJsonObject("currently").get("uvIndex").getAsInt());
        }catch(NullPointerException exception){
            // The uv index fallback is "1", not "0" as for the other numeric fields.
            uvIndex = "1";
        }

        // Parse the cloud cover from the json
        try{
            cloudCover = BigDecimal.valueOf(json.getAsJsonObject("currently").get("cloudCover").getAsDouble()).movePointRight(2).intValue() + "%";
        }catch(NullPointerException exception){
            cloudCover = "0%";
        }

        // The timestamp for the current time
        final long unixTime = System.currentTimeMillis() / 1000L;
        // The parse time in whole seconds since the epoch; 1700000000123 ms becomes "1700000000".
        timestamp = Long.toString(unixTime);

        // Create a CurrentWeather instance and return it
        return new CurrentWeather(cityLabel, temperature, precipitation, background,
                icon, currentSummary, minutelySummary, minutelyIcon, hourlySummary, hourlyIcon,
                dailySummary, dailyIcon, humidity, dewPoint, windSpeed, pressure, visibility,
                windBearing, timezone, apparentTemperature, ozone, uvIndex, cloudCover,
                false, timestamp);
    }
}
