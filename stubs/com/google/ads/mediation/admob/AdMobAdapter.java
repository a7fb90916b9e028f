// Plain stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): called members only; no ad ever fills.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
