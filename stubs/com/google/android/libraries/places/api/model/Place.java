// Stand-in for the Places library's Place: a picked place's id, name, position and address parts.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Serializable here, unlike the library's Place, which is Parcelable, so Autocomplete's result
 * intent carries it as a serializable extra.
 */
public class Place implements Serializable {

    // the place data a picker is asked for
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS_COMPONENTS
    }

    public final String id;
    public final String name;
    public final LatLng latLng;
    public final AddressComponents addressComponents;

    Place(String id, String name, LatLng latLng, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String id;
        public String name;
        public LatLng latLng;
        public AddressComponents addressComponents;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setAddressComponents(AddressComponents addressComponents) {
            this.addressComponents = addressComponents;
            return this;
        }

        public Place build() {
            return new Place(id, name, latLng, addressComponents);
        }
    }
}
