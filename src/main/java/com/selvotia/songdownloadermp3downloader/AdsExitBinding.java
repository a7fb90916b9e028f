/*
 * Holds the views of the exit dialog's large ad layout, given to the constructor already found.
 */
package com.selvotia.songdownloadermp3downloader;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

/** View binding of dialog_exit_big_ad. */
public final class AdsExitBinding {
    public final LinearLayout root;
    public final RelativeLayout addLay;
    public final FrameLayout adContainer;
    public final Space space;
    public final TextView tapToExit;
    public final TextView spaceText;
    public final FrameLayout txtSpaceFrm;

    /**
     * Stores each view exactly as passed. The layout argument is not kept.
     */
    public AdsExitBinding(LinearLayout root, RelativeLayout addLay, FrameLayout adContainer, Space space, TextView tapToExit,
                          TextView spaceText, FrameLayout txtSpaceFrm, int layout) {
        this.root = root;
        this.addLay = addLay;
        this.adContainer = adContainer;
        this.space = space;
        this.tapToExit = tapToExit;
        this.spaceText = spaceText;
        this.txtSpaceFrm = txtSpaceFrm;
    }
}
