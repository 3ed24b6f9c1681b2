package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class contain the current weather, the daily forecasts,
 * and alert information.
 */
public class WeatherData implements Parcelable {
    // Used for the parcelable class interface
    public static final Parcelable.Creator<WeatherData> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new WeatherData(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new WeatherData[size];
        }
    };

    // The current weather
    public CurrentWeather currentWeather;

    // The daily forecasts
    public List<DailyForecast> dailyForecasts;

    // Alerts for any severe weather conditions
    public ArrayList<WeatherAlert> alerts;

    // Default constructor
    public WeatherData() { }

    // Writes the WeatherData's fields to the passed parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: current weather, then daily
        // forecasts, then alerts.
        dest.writeParcelable(currentWeather, flags);
        // A null list is written as a -1 length marker and is read back as null, not as an empty
        // list.
        dest.writeTypedList(dailyForecasts);
        dest.writeTypedList(alerts);
    }

    // Reads the WeatherData's fields from the passed parcel
    public WeatherData(Parcel parcel) {
        // The CurrentWeather class loader is passed so the nested Parcelable can be recreated.
        currentWeather = parcel.readParcelable(CurrentWeather.class.getClassLoader());
        // Always yields an ArrayList or null, even though the field is declared as List.
        dailyForecasts = parcel.createTypedArrayList(DailyForecast.CREATOR);
        alerts = parcel.createTypedArrayList(WeatherAlert.CREATOR);
    }

    // Included to satisfy the Parcelable interface
    @Override
    public int describeContents() {
        return 0;
    }
}
