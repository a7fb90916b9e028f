/*
 * Binding for activity_music_player that does no inflation or lookup itself: the caller finds each
 * view and passes the root and all fifteen child views to the constructor, which only stores them
 * in final fields. Because the arguments are positional, swapping two of the same type, such as
 * two ImageViews, compiles but binds the wrong view.
 */
package com.selvotia.songdownloadermp3downloader;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** View binding of activity_music_player. */
public final class MusicPlayerBinding {
    public final RelativeLayout root;
    public final TextView artistName;
    public final ImageView btnNext;
    public final ImageView btnPlayPause;
    public final ImageView btnPrevious;
    public final TextView currentTime;
    public final ImageView favoriteBtn;
    public final ImageView imgShuffle;
    public final ImageView imgThumb;
    public final ImageView imgThumb1;
    public final ImageView ivMore;
    public final LinearLayout layBack;
    public final TextView musicName;
    public final ImageView musicPlaylist;
    public final SeekBar seekBar;
    public final TextView totalTime;

    /**
     * Parameters follow the alphabetical order of the field names, and every caller must pass
     * views in that order.
     */
    public MusicPlayerBinding(RelativeLayout root, TextView artistName, ImageView btnNext, ImageView btnPlayPause,
                              ImageView btnPrevious, TextView currentTime, ImageView favoriteBtn, ImageView imgShuffle,
                              ImageView imgThumb, ImageView imgThumb1, ImageView ivMore, LinearLayout layBack,
                              TextView musicName, ImageView musicPlaylist, SeekBar seekBar, TextView totalTime) {
        this.root = root;
        this.artistName = artistName;
        this.btnNext = btnNext;
        this.btnPlayPause = btnPlayPause;
        this.btnPrevious = btnPrevious;
        this.currentTime = currentTime;
        this.favoriteBtn = favoriteBtn;
        this.imgShuffle = imgShuffle;
        this.imgThumb = imgThumb;
        this.imgThumb1 = imgThumb1;
        this.ivMore = ivMore;
        this.layBack = layBack;
        this.musicName = musicName;
        this.musicPlaylist = musicPlaylist;
        this.seekBar = seekBar;
        this.totalTime = totalTime;
    }
}
