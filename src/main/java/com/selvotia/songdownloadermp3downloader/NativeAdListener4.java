package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

/**
 * A native ad failed: the home screen's exit dialog drops its slot (0), its top card shows the picture (1),
 * the device music screen hides its ad frame (2).
 */
public final class NativeAdListener4 extends AdListener {
    public final Activity activity;
    public final int slot;

    public NativeAdListener4(Activity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (slot == 2) {
            activity.findViewById(R.id.frmLayout).setVisibility(View.GONE);
        } else if (slot == 0) {
            ((MainActivity) activity).adsExitBinding.addLay.setVisibility(View.GONE);
        } else {
            ((MainActivity) activity).mainBinding.addLay.setVisibility(View.GONE);
            ((MainActivity) activity).mainBinding.mainImg.setVisibility(View.VISIBLE);
        }
    }
}
