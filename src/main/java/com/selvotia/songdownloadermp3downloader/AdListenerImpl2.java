/*
 * Hides a screen's ad area when its native or banner ad fails to load. The area is found from the
 * owner or from the activity's layout.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** A screen's native or banner ad did not load: its ad area is hidden. */
public final class AdListenerImpl2 extends AdListener {
    public final Object owner;
    public final Activity activity;
    public final int screen;

    public AdListenerImpl2(Object owner, Activity activity, int screen) {
        this.owner = owner;
        this.activity = activity;
        this.screen = screen;
    }

    public AdListenerImpl2(Object owner, Activity activity) {
        this(owner, activity, 0);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A View owner is itself the ad area. Otherwise the activity is searched for layoutAds and
        // then layout_ads. When neither exists, nothing is hidden.
        View adArea = owner instanceof View ? (View) owner : activity.findViewById(R.id.layoutAds);
        if (adArea == null) {
            adArea = activity.findViewById(R.id.layout_ads);
        }
        if (adArea != null) {
            // GONE, not INVISIBLE, so the empty ad area also gives up its space in the layout.
            adArea.setVisibility(View.GONE);
        }
    }
}
