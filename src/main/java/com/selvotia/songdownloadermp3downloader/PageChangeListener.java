package com.selvotia.songdownloadermp3downloader;

import androidx.viewpager.widget.ViewPager;
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity;

/** The intro's second page came into view: the native ad loaded meanwhile is shown there. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final IntroActivity activity;

    public PageChangeListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1 && AppSettings.nativeAd != null && IntroItemFragment.mainFrame != null) {
            NativeAdHelper.INSTANCE.populateNativeAd(activity, AppSettings.nativeAd);
        }
    }
}
