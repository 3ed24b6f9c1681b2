// Stand-in for the ads SDK's InitializationStatus (the ads stand-in has nothing to report in it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
