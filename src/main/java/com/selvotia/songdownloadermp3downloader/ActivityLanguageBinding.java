/*
 * Holds the views of one of two screens in a single object. The constructor takes a root plus
 * thirteen view slots and a layout selector, and casts each slot into the field of the chosen
 * screen: layout 1 fills the language-screen fields, and any other value fills the main-screen
 * fields. The other screen's fields stay null, so callers must read only the set that matches the
 * layout they passed. root, tvSpace, txtSpaceFrm and space are set in both cases, though space
 * comes from a different slot in each.
 */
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

    /**
     * Any layout value but 1 selects the main screen, so 0 and 2 behave alike. The casts throw
     * ClassCastException when a view of another class sits in a slot the chosen layout casts, for
     * example a non-RecyclerView in the lanRecy slot under layout 1. layDoneView is read only for
     * layout 1, and layWhatsappView only for the other layout.
     */
    public ActivityLanguageBinding(LinearLayout root, View backBtnOrAddLay, View bigNativeFrameOrFavoriteBtn,
                                   View bignativeRelOrFrmmain, View smallNativeFrameOrLayDefultMusic,
                                   View lanRecyOrLayOnlineMusic, View layWhatsappView, View layDoneView,
                                   View layoutAdsOrMainImg, View llAdstextOrSettingBtn, View smallNativeLayoutOrSpace,
                                   View spaceOrTop, View tvSpaceView, View txtSpaceFrmView, int layout) {
        this.root = root;
        if (layout == 1) {
            backBtn = backBtnOrAddLay;
            bigNativeFrame = (FrameLayout) bigNativeFrameOrFavoriteBtn;
            bignativeRel = (RelativeLayout) bignativeRelOrFrmmain;
            framelayoutSmallNative = (FrameLayout) smallNativeFrameOrLayDefultMusic;
            lanRecy = (RecyclerView) lanRecyOrLayOnlineMusic;
            layDone = (LinearLayout) layDoneView;
            layoutAds = (RelativeLayout) layoutAdsOrMainImg;
            llAdstext = (LinearLayout) llAdstextOrSettingBtn;
            smallNativeLayout = (RelativeLayout) smallNativeLayoutOrSpace;
            space = (Space) spaceOrTop;
        } else {
            addLay = backBtnOrAddLay;
            favoriteBtn = bigNativeFrameOrFavoriteBtn;
            frmmain = (FrameLayout) bignativeRelOrFrmmain;
            layDefultMusic = smallNativeFrameOrLayDefultMusic;
            layOnlineMusic = lanRecyOrLayOnlineMusic;
            layWhatsapp = layWhatsappView;
            mainImg = layoutAdsOrMainImg;
            settingBtn = llAdstextOrSettingBtn;
            space = (Space) smallNativeLayoutOrSpace;
            top = spaceOrTop;
        }
        // These two casts run whatever the layout, so both screens must pass a TextView and a
        // FrameLayout here.
        tvSpace = (TextView) tvSpaceView;
        txtSpaceFrm = (FrameLayout) txtSpaceFrmView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
