package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A severe weather alert for one saved location.
 */
public class WeatherAlert implements Parcelable {
    // Used for the parcelable class interface
    public static final Creator<WeatherAlert> CREATOR = new Creator<WeatherAlert>() {
        @Override
        public WeatherAlert createFromParcel(Parcel parcel) {
            return new WeatherAlert(parcel);
        }

        @Override
        public WeatherAlert[] newArray(int size) {
            return new WeatherAlert[size];
        }
    };

    // The placeId of the SavedLocation this alert belongs to
    public String placeId;
    public String title;
    // "warning", "watch" or "advisory"
    public String severity;
    // The unix time in seconds when the alert takes effect
    public String time;
    // The unix time in seconds when the alert expires
    public String expires;
    public String description;
    // The address of the alert's full text; it also tells alerts apart
    public String url;

    public WeatherAlert(String placeId) {
        this.placeId = placeId;
    }

    // Writes the fields in declaration order; the Parcel constructor reads them back in the same order
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(title);
        dest.writeString(severity);
        dest.writeString(time);
        dest.writeString(expires);
        dest.writeString(description);
        dest.writeString(url);
    }

    public WeatherAlert(Parcel parcel) {
        placeId = parcel.readString();
        title = parcel.readString();
        severity = parcel.readString();
        time = parcel.readString();
        expires = parcel.readString();
        description = parcel.readString();
        url = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
