/*
 * One binding class for three song-list screens that share a back button, an empty-state layout
 * and ad views but differ in their list. activity_item_music fills allSongRcy and leaves musicRcy
 * null, while activity_favirote and activity_download_music fill musicRcy and leave allSongRcy
 * null. The two public constructors take views the caller already found; only
 * activity_download_music is inflated here.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the song-list screens: activity_download_music, activity_item_music and activity_favirote. */
public final class DownloadMusicBinding {
    public final LinearLayout root;
    public RecyclerView allSongRcy;
    public RecyclerView musicRcy;
    public final ImageView backBtn;
    public final LinearLayout layEmpty;
    public final RelativeLayout layoutAds;
    public final LinearLayout llAdstext;
    public FrameLayout smallNative;
    public TextView title;

    /** activity_item_music */
    public DownloadMusicBinding(LinearLayout root, RecyclerView allSongRcy, ImageView backBtn, LinearLayout layEmpty,
                                RelativeLayout layoutAds, LinearLayout llAdstext, FrameLayout smallNative, TextView title) {
        // The trailing 0 selects the nine-argument constructor, which receives musicRcy as null;
        // allSongRcy is set afterwards because that constructor does not take it.
        this(root, backBtn, layEmpty, layoutAds, llAdstext, null, smallNative, title, 0);
        this.allSongRcy = allSongRcy;
    }

    /** activity_favirote */
    public DownloadMusicBinding(LinearLayout root, ImageView backBtn, LinearLayout layEmpty, RelativeLayout layoutAds,
                                LinearLayout llAdstext, RecyclerView musicRcy, FrameLayout smallNative, TextView title, int layout) {
        this.root = root;
        this.backBtn = backBtn;
        this.layEmpty = layEmpty;
        this.layoutAds = layoutAds;
        this.llAdstext = llAdstext;
        this.musicRcy = musicRcy;
        this.smallNative = smallNative;
        this.title = title;
    }

    /** activity_download_music */
    public static DownloadMusicBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_download_music, null, false);
        // Views are found by id and passed by position; no title is looked up, so title is null on
        // this screen.
        return new DownloadMusicBinding(root, root.findViewById(R.id.backBtn), root.findViewById(R.id.layEmpty),
                root.findViewById(R.id.layoutAds), root.findViewById(R.id.ll_adstext), root.findViewById(R.id.musicRcy),
                root.findViewById(R.id.smallNative), null, 0);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
