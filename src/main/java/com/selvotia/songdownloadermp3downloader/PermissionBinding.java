package com.selvotia.songdownloadermp3downloader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_permition2 (layout 7) and of music_playlist_dialog (layout 8), one class for both. */
public final class PermissionBinding {
    public final LinearLayout root;
    // activity_permition2
    public View allowButton;
    public View denyButton;
    // music_playlist_dialog
    public ImageView shuffleIcon;
    public LinearLayout backLayout;
    public LinearLayout shuffleLayout;
    public RecyclerView musicRecycler;

    /** activity_permition2: the root twice, then the permission card, allow and deny. */
    public PermissionBinding(LinearLayout root, LinearLayout rootAgain, View permissionLayout, View allowButton, View denyButton, int layout) {
        this.root = root;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
    }

    /** music_playlist_dialog */
    public PermissionBinding(LinearLayout root, ImageView shuffleIcon, LinearLayout backLayout, LinearLayout shuffleLayout,
                             RecyclerView musicRecycler, int layout) {
        this.root = root;
        this.shuffleIcon = shuffleIcon;
        this.backLayout = backLayout;
        this.shuffleLayout = shuffleLayout;
        this.musicRecycler = musicRecycler;
    }
}
