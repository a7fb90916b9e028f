// Plain stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): called members only; no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
