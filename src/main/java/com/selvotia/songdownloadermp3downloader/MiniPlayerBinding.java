/*
 * Binding for mini_player, a compact player layout: inflate loads it and the private constructor
 * resolves its fifteen child views by id once, so callers reach the seek bar, time labels,
 * transport buttons and loading view through fields. Each field is null if the layout lacks that
 * id.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/** View binding of layout mini_player. */
public final class MiniPlayerBinding {
    public final LinearLayout root;
    public final ImageView discImage;
    public final TextView titleText;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final ProgressBar loadingView;
    public final LinearLayout controlsLayout;
    public final ImageView previousButton;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final ImageView nextButton;
    public final ImageView repeatButton;
    public final ImageView shuffleButton;
    public final ImageView closeButton;
    public final ImageView shareButton;

    /**
     * Private: instances come only from inflate, so the root always comes from mini_player.
     */
    private MiniPlayerBinding(LinearLayout root) {
        this.root = root;
        this.discImage = root.findViewById(R.id.discImage);
        this.titleText = root.findViewById(R.id.titleText);
        this.seekBar = root.findViewById(R.id.seekBar);
        this.currentTimeText = root.findViewById(R.id.currentTimeText);
        this.totalTimeText = root.findViewById(R.id.totalTimeText);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.controlsLayout = root.findViewById(R.id.controlsLayout);
        this.previousButton = root.findViewById(R.id.previousButton);
        this.pauseButton = root.findViewById(R.id.pauseButton);
        this.playButton = root.findViewById(R.id.playButton);
        this.nextButton = root.findViewById(R.id.nextButton);
        this.repeatButton = root.findViewById(R.id.repeatButton);
        this.shuffleButton = root.findViewById(R.id.shuffleButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.shareButton = root.findViewById(R.id.shareButton);
    }

    public static MiniPlayerBinding inflate(LayoutInflater inflater) {
        // A null parent and no attach: the root is returned loose, for the caller to place.
        return inflate(inflater, null, false);
    }

    public static MiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false still lets the inflater apply the parent's
        // layout params to the root without adding it.
        return new MiniPlayerBinding((LinearLayout) inflater.inflate(R.layout.mini_player, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
