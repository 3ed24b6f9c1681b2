// Stand-in for the Places library's AddressComponents: the parts of a place's address.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable here, unlike the library's AddressComponents, which is Parcelable.
 */
public class AddressComponents implements Serializable {
    public final List<AddressComponent> components;

    AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents(new ArrayList<>(components));
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
