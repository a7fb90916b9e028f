package com.selvotia.songdownloadermp3downloader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Lets an ad's media image keep its aspect ratio inside the MediaView. */
public final class MediaHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
