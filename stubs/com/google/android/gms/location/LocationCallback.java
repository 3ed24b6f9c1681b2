// Stand-in for the location library's LocationCallback: hears each position update.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
