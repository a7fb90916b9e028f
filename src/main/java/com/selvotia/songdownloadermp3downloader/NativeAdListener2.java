/*
 * Handles a loaded native ad for two kinds of screen. When owner is a LanguageActivity, the ad is
 * stored in AppSettings and that screen fills its big or small frame, chosen by nativeAdStyle. For
 * any other owner, the ad is rendered here into the activity's smallNative slot using the
 * small_google_native layout.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;

/** A screen's native ad loaded: it is shown in the screen's ad slot. */
public final class NativeAdListener2 implements NativeAd.OnNativeAdLoadedListener {
    public final Object owner;
    public final Activity activity;
    public final int screen;

    public NativeAdListener2(Object owner, Activity activity, int screen) {
        this.owner = owner;
        this.activity = activity;
        this.screen = screen;
    }

    public NativeAdListener2(Object owner, Activity activity) {
        this(owner, activity, 0);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (owner instanceof LanguageActivity) {
            LanguageActivity languageActivity = (LanguageActivity) owner;
            AppSettings.nativeAd = ad;
            AppSettings.nativeAdLoaded = true;
            // Only the exact string yes selects the big frame; a null nativeAdStyle throws
            // NullPointerException here.
            FrameLayout frame = AppSettings.nativeAdStyle.equals("yes")
                    ? languageActivity.languagebinding.bigNativeFrame : languageActivity.languagebinding.framelayoutSmallNative;
            languageActivity.populateNativeAd(activity, frame);
            return;
        }
        FrameLayout slot = activity.findViewById(R.id.smallNative);
        // A screen without a smallNative view drops the ad.
        if (slot == null) {
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_google_native, null);
        // Registering the asset views lets the ad SDK attribute clicks on them; setNativeAd at the
        // end ties them to this ad.
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        // An ad without an icon hides the icon view rather than leaving an empty image.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        // Clearing the slot first keeps a single ad in it when another ad loads.
        slot.removeAllViews();
        slot.addView(adView);
    }
}
