/*
 * Holds the views of the status image viewer, built in one of two ways. inflate() inflates
 * activity_show_image and looks up back, share, download, title and pager by id. The public
 * constructor stores views it is given. deleteButton and wpButton are set only by the constructor,
 * and imgDownload only by inflate.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

/** View binding of the status image viewers: activity_show_image (inflate) and show_image_activity (layout 3). */
public final class ActivityShowImageBinding {
    public final LinearLayout root;
    public final View backButton;
    public View deleteButton;
    public final View shareButton;
    public final TextView titleView;
    public final ViewPager viewPager;
    public View wpButton;
    public View imgDownload;

    /**
     * Keeps only root, back, delete, share, title, pager and wp. bottomMenu, rootAgain, top and
     * layout are not stored, and imgDownload stays null.
     */
    public ActivityShowImageBinding(LinearLayout root, View backButton, View bottomMenu, View deleteButton, View shareButton,
                                    LinearLayout rootAgain, TextView titleView, View top, ViewPager viewPager, View wpButton,
                                    int layout) {
        this.root = root;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.wpButton = wpButton;
    }

    /**
     * Looks views up by id. deleteButton and wpButton stay null on this path.
     */
    private ActivityShowImageBinding(LinearLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.imgBack);
        this.shareButton = root.findViewById(R.id.imgShare);
        this.imgDownload = root.findViewById(R.id.imgDownload);
        this.titleView = root.findViewById(R.id.titleView);
        this.viewPager = root.findViewById(R.id.view_pager);
    }

    /** activity_show_image */
    public static ActivityShowImageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must set the returned root as the content itself.
        return new ActivityShowImageBinding((LinearLayout) inflater.inflate(R.layout.activity_show_image, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
