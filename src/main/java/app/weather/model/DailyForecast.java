package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The forecast for one day at one saved location.
 */
public class DailyForecast implements Parcelable {
    // Used for the parcelable class interface
    public static final Creator<DailyForecast> CREATOR = new Creator<DailyForecast>() {
        @Override
        public DailyForecast createFromParcel(Parcel parcel) {
            return new DailyForecast(parcel);
        }

        @Override
        public DailyForecast[] newArray(int size) {
            return new DailyForecast[size];
        }
    };

    // The placeId of the SavedLocation this forecast belongs to
    public String placeId;
    public String timeZone;
    public String temperatureHigh;
    public String temperatureLow;
    // The chance of precipitation, as a percent
    public String precipitation;
    public String icon;
    public int background;
    public String summary;
    // The unix time in seconds of the day's start
    public String time;
    // The unix time of sunrise
    public String sunrise;
    // The unix time of sunset
    public String sunset;
    public String dewpoint;
    public String humidity;
    public String pressure;
    // The wind speed
    public String wind;
    public String windGust;
    public int windBearing;
    public String cloudCover;
    public String uvIndex;
    public String visibility;
    public String ozone;
    public String precipitationType;
    public String precipitationAccumulation;
    public String apparentTemperatureHigh;
    public String apparentTemperatureLow;
    // The moon phase in percent of a lunation, -1 when unknown
    public int moonPhase;

    public DailyForecast(String placeId) {
        this.placeId = placeId;
    }

    // Writes the fields in declaration order; the Parcel constructor reads them back in the same order
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(timeZone);
        dest.writeString(temperatureHigh);
        dest.writeString(temperatureLow);
        dest.writeString(precipitation);
        dest.writeString(icon);
        dest.writeInt(background);
        dest.writeString(summary);
        dest.writeString(time);
        dest.writeString(sunrise);
        dest.writeString(sunset);
        dest.writeString(dewpoint);
        dest.writeString(humidity);
        dest.writeString(pressure);
        dest.writeString(wind);
        dest.writeString(windGust);
        dest.writeInt(windBearing);
        dest.writeString(cloudCover);
        dest.writeString(uvIndex);
        dest.writeString(visibility);
        dest.writeString(ozone);
        dest.writeString(precipitationType);
        dest.writeString(precipitationAccumulation);
        dest.writeString(apparentTemperatureHigh);
        dest.writeString(apparentTemperatureLow);
        dest.writeInt(moonPhase);
    }

    public DailyForecast(Parcel parcel) {
        placeId = parcel.readString();
        timeZone = parcel.readString();
        temperatureHigh = parcel.readString();
        temperatureLow = parcel.readString();
        precipitation = parcel.readString();
        icon = parcel.readString();
        background = parcel.readInt();
        summary = parcel.readString();
        time = parcel.readString();
        sunrise = parcel.readString();
        sunset = parcel.readString();
        dewpoint = parcel.readString();
        humidity = parcel.readString();
        pressure = parcel.readString();
        wind = parcel.readString();
        windGust = parcel.readString();
        windBearing = parcel.readInt();
        cloudCover = parcel.readString();
        uvIndex = parcel.readString();
        visibility = parcel.readString();
        ozone = parcel.readString();
        precipitationType = parcel.readString();
        precipitationAccumulation = parcel.readString();
        apparentTemperatureHigh = parcel.readString();
        apparentTemperatureLow = parcel.readString();
        moonPhase = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
