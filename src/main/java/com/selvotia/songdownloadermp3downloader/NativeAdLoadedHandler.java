/*
 * Caches a loaded intro ad and clears the loading flag for its page: page 0 writes
 * DataHolder.nativeAd and sets AppSettings.adsLoaded, while any other page writes
 * AppSettings.nativeAd and DataHolder.isNativeAdLoaded. The ad is drawn at once only when the
 * matching fragment's static mainFrame is non-null; otherwise it waits in the cache.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import com.google.android.gms.ads.nativead.NativeAd;

/** An intro native ad loaded: cached for the intro's first (0) or second (1) page, and shown there if it is open. */
public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final int page;

    public NativeAdLoadedHandler(Activity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (page == 0) {
            DataHolder.nativeAd = ad;
            DataHolder.isNativeLoaded = true;
            AppSettings.adsLoaded = true;
            // Clearing adsLoading lets a later request for this page go ahead.
            AppSettings.adsLoading = false;
            if (IntroFragment.mainFrame != null) {
                AdUtils.populateNativeAd(activity, ad);
            }
        } else {
            AppSettings.nativeAd = ad;
            AppSettings.nativeAdLoaded = true;
            DataHolder.isNativeAdLoaded = true;
            DataHolder.isNativeAdLoading = false;
            if (IntroItemFragment.mainFrame != null) {
                NativeAdHelper.INSTANCE.populateNativeAd(activity, ad);
            }
        }
    }
}
