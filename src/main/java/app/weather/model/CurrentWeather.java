/*
 * Carries one location's current weather, mostly as strings, and lets it travel between Android
 * components as a Parcel. The public fields are filled by the full constructor, by setting them
 * one by one after the empty constructor, or by reading a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order and the same types, since a Parcel holds no field names and
 * a mismatch shifts every later value.
 */
package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current weather at one saved location, as CurrentParser builds it and the current_weather table stores it.
 */
public class CurrentWeather implements Parcelable {
    // Used for the parcelable class interface
    public static final Creator<CurrentWeather> CREATOR = new Creator<CurrentWeather>() {
        // Delegates to the Parcel constructor, which reads values in the order they were written.
        @Override
        public CurrentWeather createFromParcel(Parcel parcel) {
            return new CurrentWeather(parcel);
        }

        @Override
        public CurrentWeather[] newArray(int size) {
            // Only allocates; every slot is null until the caller fills it.
            return new CurrentWeather[size];
        }
    };

    // The placeId of the SavedLocation this weather belongs to
    public String placeId;
    public String temperature;
    // The chance of precipitation, as a percent
    public String precipitation;
    // The condition icon name, e.g. "rain"
    public String icon;
    // The background drawable
    public int background;
    public String summary;
    public String minuteSummary;
    public String minuteIcon;
    public String hourSummary;
    public String hourIcon;
    public String dailySummary;
    public String dailyIcon;
    public String humidity;
    public String dewpoint;
    // The wind speed
    public String wind;
    public String pressure;
    public String visibility;
    /**
     * Kept as an int, so it goes through writeInt and readInt unlike the string fields around it.
     */
    public int windBearing;
    public String timeZone;
    public String apparentTemperature;
    public String ozone;
    public String uvIndex;
    public String cloudCover;
    // The unix time in seconds when the data was parsed
    public String time;
    // True when nothing is stored for the location
    public boolean noData;

    // Default constructor
    public CurrentWeather() { }

    /**
     * The parameter order differs from the field order: background comes before icon and noData
     * before time, so callers must follow this list, not the declarations.
     */
    public CurrentWeather(String placeId, String temperature, String precipitation, int background, String icon,
                          String summary, String minuteSummary, String minuteIcon, String hourSummary,
                          String hourIcon, String dailySummary, String dailyIcon, String humidity, String dewpoint,
                          String wind, String pressure, String visibility, int windBearing, String timeZone,
                          String apparentTemperature, String ozone, String uvIndex, String cloudCover,
                          boolean noData, String time) {
        // Every argument is stored as given; nothing is checked or converted, so null strings stay
        // null.
        this.placeId = placeId;
        this.temperature = temperature;
        this.precipitation = precipitation;
        this.background = background;
        this.icon = icon;
        this.summary = summary;
        this.minuteSummary = minuteSummary;
        this.minuteIcon = minuteIcon;
        this.hourSummary = hourSummary;
        this.hourIcon = hourIcon;
        this.dailySummary = dailySummary;
        this.dailyIcon = dailyIcon;
        this.humidity = humidity;
        this.dewpoint = dewpoint;
        this.wind = wind;
        this.pressure = pressure;
        this.visibility = visibility;
        this.windBearing = windBearing;
        this.timeZone = timeZone;
        this.apparentTemperature = apparentTemperature;
        this.ozone = ozone;
        this.uvIndex = uvIndex;
        this.cloudCover = cloudCover;
        this.noData = noData;
        this.time = time;
    }

    // Writes the fields in declaration order; the Parcel constructor reads them back in the same order
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(temperature);
        dest.writeString(precipitation);
        dest.writeString(icon);
        // background is an int between string fields; reading it with readString would misalign
        // every value after it.
        dest.writeInt(background);
        dest.writeString(summary);
        dest.writeString(minuteSummary);
        dest.writeString(minuteIcon);
        dest.writeString(hourSummary);
        dest.writeString(hourIcon);
        dest.writeString(dailySummary);
        dest.writeString(dailyIcon);
        dest.writeString(humidity);
        dest.writeString(dewpoint);
        dest.writeString(wind);
        dest.writeString(pressure);
        dest.writeString(visibility);
        dest.writeInt(windBearing);
        dest.writeString(timeZone);
        dest.writeString(apparentTemperature);
        dest.writeString(ozone);
        dest.writeString(uvIndex);
        dest.writeString(cloudCover);
        // time is written before noData, matching the read order in the Parcel constructor.
        dest.writeString(time);
        // noData goes as an int, 1 for true and 0 for false; the reader treats only 1 as true.
        dest.writeInt(noData ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field has to be added at the same
     * position in both methods.
     */
    public CurrentWeather(Parcel parcel) {
        placeId = parcel.readString();
        temperature = parcel.readString();
        precipitation = parcel.readString();
        icon = parcel.readString();
        background = parcel.readInt();
        summary = parcel.readString();
        minuteSummary = parcel.readString();
        minuteIcon = parcel.readString();
        hourSummary = parcel.readString();
        hourIcon = parcel.readString();
        dailySummary = parcel.readString();
        dailyIcon = parcel.readString();
        humidity = parcel.readString();
        dewpoint = parcel.readString();
        wind = parcel.readString();
        pressure = parcel.readString();
        visibility = parcel.readString();
        windBearing = parcel.readInt();
        timeZone = parcel.readString();
        apparentTemperature = parcel.readString();
        ozone = parcel.readString();
        uvIndex = parcel.readString();
        cloudCover = parcel.readString();
        time = parcel.readString();
        noData = parcel.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values, so no special content flags
        // are reported.
        return 0;
    }
}
