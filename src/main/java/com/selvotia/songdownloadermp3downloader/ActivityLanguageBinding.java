package com.selvotia.songdownloadermp3downloader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_language1 (layout 1) and of activity_main (layout 2), one class for both. */
public final class ActivityLanguageBinding {
    public final LinearLayout root;
    public Space space;
    public TextView tvSpace;
    public FrameLayout txtSpaceFrm;
    // activity_language1
    public View backBtn;
    public FrameLayout bigNativeFrame;
    public RelativeLayout bignativeRel;
    public FrameLayout framelayoutSmallNative;
    public RecyclerView lanRecy;
    public LinearLayout layDone;
    public RelativeLayout layoutAds;
    public LinearLayout llAdstext;
    public RelativeLayout smallNativeLayout;
    // activity_main
    public View addLay;
    public View favoriteBtn;
    public FrameLayout frmmain;
    public View layDefultMusic;
    public View layOnlineMusic;
    public View layWhatsapp;
    public View mainImg;
    public View settingBtn;
    public View top;

    public ActivityLanguageBinding(LinearLayout root, View v2, View v3, View v4, View v5, View v6, View v7, View v8,
                                   View v9, View v10, View v11, View v12, View v13, View v14, int layout) {
        this.root = root;
        if (layout == 1) {
            backBtn = v2;
            bigNativeFrame = (FrameLayout) v3;
            bignativeRel = (RelativeLayout) v4;
            framelayoutSmallNative = (FrameLayout) v5;
            lanRecy = (RecyclerView) v6;
            layDone = (LinearLayout) v8;
            layoutAds = (RelativeLayout) v9;
            llAdstext = (LinearLayout) v10;
            smallNativeLayout = (RelativeLayout) v11;
            space = (Space) v12;
        } else {
            addLay = v2;
            favoriteBtn = v3;
            frmmain = (FrameLayout) v4;
            layDefultMusic = v5;
            layOnlineMusic = v6;
            layWhatsapp = v7;
            mainImg = v9;
            settingBtn = v10;
            space = (Space) v11;
            top = v12;
        }
        tvSpace = (TextView) v13;
        txtSpaceFrm = (FrameLayout) v14;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
