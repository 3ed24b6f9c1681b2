// Stand-in for the Places library's AddressComponent: one part of an address with its types
// (e.g. "administrative_area_level_1" for a state or region).
package com.google.android.libraries.places.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable here, unlike the library's AddressComponent, which is Parcelable.
 */
public class AddressComponent implements Serializable {
    public final String name;
    public final String shortName;
    public final List<String> types;

    AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }

    public static Builder builder(String name, List<String> types) {
        return new Builder(name, types);
    }

    public static class Builder {
        public final String name;
        public final List<String> types;
        public String shortName;

        Builder(String name, List<String> types) {
            this.name = name;
            this.types = types;
        }

        public Builder setShortName(String shortName) {
            this.shortName = shortName;
            return this;
        }

        public AddressComponent build() {
            return new AddressComponent(name, shortName, types);
        }
    }
}
