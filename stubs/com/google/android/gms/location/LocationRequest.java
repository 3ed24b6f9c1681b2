// Stand-in for the location library's LocationRequest: how often updates are wanted and how exact.
package com.google.android.gms.location;

public class LocationRequest {
    // the wanted update interval, in ms
    public long c_4;
    // the fastest update interval, in ms
    public long d;
    // the fastest interval was set explicitly
    public boolean e;
    // the longest wait for batched updates, in ms
    public long i;
    public int priority;

    // Checks an interval: a negative one is refused.
    public static void r(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }

    // sets the priority (100 is the most exact)
    public LocationRequest q(int priority) {
        this.priority = priority;
        return this;
    }
}
