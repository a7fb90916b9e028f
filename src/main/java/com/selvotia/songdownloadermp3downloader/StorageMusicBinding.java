/*
 * Inflates activity_storage_music and resolves each of its views by id a single time into final
 * fields. This gives the storage music screen direct access to its tabs (songs, folders, albums,
 * artists), the content frame, the ad slot and the mini player. All lookups run in the private
 * constructor, so a binding exists only through inflate, whose cast requires the returned view to
 * be a LinearLayout.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout activity_storage_music. */
public final class StorageMusicBinding {
    public final LinearLayout root;
    public final ImageView backBtn;
    public final ImageView searchBtn;
    public final ImageView sortBtn;
    public final LinearLayout laySong;
    public final TextView txtSong;
    public final LinearLayout layFolder;
    public final TextView txtFolder;
    public final LinearLayout layAlbums;
    public final TextView txtAlbums;
    public final LinearLayout layArtists;
    public final TextView txtArtists;
    public final FrameLayout frmLayout;
    public final FrameLayout smallNative;
    public final LinearLayout layMusicPlaying;
    public final ImageView ivThumbnail;
    public final TextView tvSong;
    public final TextView tvArtist;
    public final ImageView ivPlay;
    public final ImageView ivMusicClose;

    private StorageMusicBinding(LinearLayout root) {
        this.root = root;
        // An id absent from the layout leaves its field null; nothing here checks that.
        this.backBtn = root.findViewById(R.id.backBtn);
        this.searchBtn = root.findViewById(R.id.searchBtn);
        this.sortBtn = root.findViewById(R.id.sortBtn);
        this.laySong = root.findViewById(R.id.laySong);
        this.txtSong = root.findViewById(R.id.txtSong);
        this.layFolder = root.findViewById(R.id.layFolder);
        this.txtFolder = root.findViewById(R.id.txtFolder);
        this.layAlbums = root.findViewById(R.id.layAlbums);
        this.txtAlbums = root.findViewById(R.id.txtAlbums);
        this.layArtists = root.findViewById(R.id.layArtists);
        this.txtArtists = root.findViewById(R.id.txtArtists);
        this.frmLayout = root.findViewById(R.id.frmLayout);
        this.smallNative = root.findViewById(R.id.smallNative);
        this.layMusicPlaying = root.findViewById(R.id.layMusicPlaying);
        this.ivThumbnail = root.findViewById(R.id.ivThumbnail);
        this.tvSong = root.findViewById(R.id.tvSong);
        this.tvArtist = root.findViewById(R.id.tvArtist);
        this.ivPlay = root.findViewById(R.id.ivPlay);
        this.ivMusicClose = root.findViewById(R.id.ivMusicClose);
    }

    public static StorageMusicBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static StorageMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, inflate returns the parent, not the layout's root, and the
        // cast applies to the parent.
        return new StorageMusicBinding((LinearLayout) inflater.inflate(R.layout.activity_storage_music, parent, attachToParent));
    }

    /**
     * getRoot returns the same view as the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
