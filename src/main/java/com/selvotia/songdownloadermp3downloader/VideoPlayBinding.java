/*
 * Inflates activity_video_play, whose root must be a LinearLayout, and looks up its six child
 * views once. Callers then reach them as fields instead of repeating findViewById.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout activity_video_play. */
public final class VideoPlayBinding {
    public final LinearLayout root;
    public final ImageView backbtn;
    public final ImageView imgDownload;
    public final ImageView imgDelete;
    public final ImageView imgShare;
    public final ImageView wpBtn;
    public final RecyclerView mRecyclerViewVideo;

    private VideoPlayBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null for an id that is not in the layout, and that null is stored in
        // the final field without a check.
        this.backbtn = root.findViewById(R.id.backbtn);
        this.imgDownload = root.findViewById(R.id.imgDownload);
        this.imgDelete = root.findViewById(R.id.imgDelete);
        this.imgShare = root.findViewById(R.id.imgShare);
        this.wpBtn = root.findViewById(R.id.wpBtn);
        this.mRecyclerViewVideo = root.findViewById(R.id.mRecyclerViewVideo);
    }

    public static VideoPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException if the root is not a LinearLayout. With
        // attachToParent true, inflate returns the parent, which then must be a LinearLayout too.
        return new VideoPlayBinding((LinearLayout) inflater.inflate(R.layout.activity_video_play, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
