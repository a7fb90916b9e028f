package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** An intro native ad failed to load: a later page may ask again. */
public final class NativeAdLoadListener extends AdListener {
    public final Activity activity;
    public final int page;

    public NativeAdLoadListener(Activity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (page == 0) {
            AppSettings.adsLoading = false;
        } else {
            DataHolder.isNativeAdLoading = false;
        }
    }
}
