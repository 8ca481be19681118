// Stand-in for Google Mobile Ads, which is not served: the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
