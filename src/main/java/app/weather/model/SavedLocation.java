package app.weather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable representation of a saved location.
 */
public class SavedLocation implements Parcelable {
    // Used for the parcelable class interface
    public static final Creator<SavedLocation> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new SavedLocation(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new SavedLocation[size];
        }
    };

    // The code associated with this location
    public int code;

    // The name of the location
    public String name;

    // The address of the location
    public String address;

    // The custom label of the location
    public String customName;

    // The region of the location
    public String region;

    // The latitude coordinate of this location
    public String latitude;

    // The longitude coordinate of this location
    public String longitude;

    // 1 for the device's current location, 0 for a saved place
    public int currentPosition;

    // The location's time zone
    public String timeZone;

    // The position in relation to other locations
    public int position;

    // 1 if this location is enabled, 0 otherwise
    public int enabled;

    // Default constructor
    public SavedLocation() { }

    // Creates a location without a custom label; the label parameter is not used
    public SavedLocation(String name, String address, String label, String region,
                         String latitude, String longitude, int currentPosition, int enabled) {
        // code, timeZone and position are not set here and keep their defaults of 0, null and 0.
        this.name = name;
        this.address = address;
        this.customName = null;
        this.region = region;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentPosition = currentPosition;
        this.enabled = enabled;
    }

    // Writes the SavedLocation's fields to the passed parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field,
        // because a parcel is read back sequentially. Adding a field on one side only shifts every
        // later value.
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.customName);
        dest.writeString(this.region);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.currentPosition);
        dest.writeString(this.timeZone);
        dest.writeInt(this.position);
        dest.writeInt(this.enabled);
    }

    // Reads the SavedLocation's fields from the passed parcel
    public SavedLocation(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: code, name, address, customName,
        // region, latitude, longitude, currentPosition, timeZone, position, enabled.
        this.code = parcel.readInt();
        this.name = parcel.readString();
        this.address = parcel.readString();
        this.customName = parcel.readString();
        this.region = parcel.readString();
        this.latitude = parcel.readString();
        this.longitude = parcel.readString();
        this.currentPosition = parcel.readInt();
        this.timeZone = parcel.readString();
        this.position = parcel.readInt();
        this.enabled = parcel.readInt();
    }

    // Return the customName if not empty, then return address
    public String getLabel(){
        // An empty customName counts as absent, so a label of "" falls through to the address.
        if(customName != null && customName.length() > 0) {
            return customName;
        }else if(address != null && address.length() > 0) {
            return address;
        }else{
            // This is a fixed English string, not a string resource. It is returned when both
            // customName and address are null or empty.
            return "Not Available";
        }
    }

    // Returns true if the location is enabled
    public boolean isEnabled(){
        // Any value other than 1 reads as disabled, so 2 or -1 both give false.
        return this.enabled == 1;
    }

    /**
     * Update the enabled state for this location.
     * @param enabled If true, set the 'enabled' field to 1, 0 otherwise.
     */
    public void setEnabled(boolean enabled){
        if(enabled){
            this.enabled = 1;
        }else{
            this.enabled = 0;
        }
    }

    // Included to satisfy the Parcelable interface
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
