package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The forecast for one hour at one saved location.
 */
public class HourlyForecast implements Parcelable {
    // Used for the parcelable class interface
    public static final Creator<HourlyForecast> CREATOR = new Creator<HourlyForecast>() {
        @Override
        public HourlyForecast createFromParcel(Parcel parcel) {
            return new HourlyForecast(parcel);
        }

        @Override
        public HourlyForecast[] newArray(int size) {
            return new HourlyForecast[size];
        }
    };

    // The placeId of the SavedLocation this forecast belongs to
    public String placeId;
    public String timeZone;
    // The unix time in seconds of the hour
    public String time;
    public String summary;
    public String icon;
    // The chance of precipitation, as a percent
    public String precipitation;
    public String temperature;
    public String apparentTemperature;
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
    // The background drawable for the hour's temperature
    public int background;
    // When the hour was parsed, as HourlyParser packs it
    public int updateTime;
    public String precipitationAccumulation;
    public String precipitationType;
    // Whether the hour's details are shown (HourlyAdapter); neither stored nor parcelled
    public boolean expanded;

    public HourlyForecast(String placeId) {
        this.placeId = placeId;
    }

    // Writes the fields in declaration order; the Parcel constructor reads them back in the same order
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(timeZone);
        dest.writeString(time);
        dest.writeString(summary);
        dest.writeString(icon);
        dest.writeString(precipitation);
        dest.writeString(temperature);
        dest.writeString(apparentTemperature);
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
        dest.writeInt(background);
        dest.writeInt(updateTime);
        dest.writeString(precipitationAccumulation);
        dest.writeString(precipitationType);
    }

    public HourlyForecast(Parcel parcel) {
        placeId = parcel.readString();
        timeZone = parcel.readString();
        time = parcel.readString();
        summary = parcel.readString();
        icon = parcel.readString();
        precipitation = parcel.readString();
        temperature = parcel.readString();
        apparentTemperature = parcel.readString();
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
        background = parcel.readInt();
        updateTime = parcel.readInt();
        precipitationAccumulation = parcel.readString();
        precipitationType = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
