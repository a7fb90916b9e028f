/*
 * Holds the views of two layouts in one binding class. inflate() builds the online music screen
 * through a private constructor that looks its views up by id. The public constructor takes the
 * views of activity_whatsapp as arguments. Only root and backBtn are set on both paths. The fields
 * of the other layout stay null, so callers must use only the group that matches how the binding
 * was built.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_online_music (inflate) and of activity_whatsapp (the positional constructor). */
public final class ActivityOnlineMusicBinding {
    public final LinearLayout root;
    public final ImageView backBtn;
    // activity_online_music
    public View downloadBtn;
    public View layRefresh;
    public View laySback;
    public View laySearch;
    public EditText searchView;
    public RecyclerView musicRcy;
    public View layEmpty;
    // activity_whatsapp
    public FrameLayout addFragment;
    public LinearLayout photoTab;
    public LinearLayout videoTab;
    public RelativeLayout adsLayout;
    public LinearLayout saverTab;
    public LinearLayout adsTextLayout;
    public FrameLayout smallNative;
    public RelativeLayout top;
    public TextView txtPhoto;
    public TextView txtSaver;
    public TextView txtVideo;
    public ImageView wpButton;

    /**
     * findViewById searches the inflated tree and gives null for an id not in it. The
     * activity_whatsapp fields are left null on this path.
     */
    private ActivityOnlineMusicBinding(LinearLayout root) {
        this.root = root;
        this.backBtn = root.findViewById(R.id.backBtn);
        this.downloadBtn = root.findViewById(R.id.downloadBtn);
        this.layRefresh = root.findViewById(R.id.layRefresh);
        this.laySback = root.findViewById(R.id.laySback);
        this.laySearch = root.findViewById(R.id.laySearch);
        this.searchView = root.findViewById(R.id.searchView);
        this.musicRcy = root.findViewById(R.id.musicRcy);
        this.layEmpty = root.findViewById(R.id.layEmpty);
    }

    /**
     * Only assigns its arguments. The online music fields (downloadBtn through layEmpty) stay null
     * on this path.
     */
    public ActivityOnlineMusicBinding(LinearLayout root, FrameLayout addFragment, ImageView backBtn, LinearLayout photoTab,
                                      LinearLayout videoTab, RelativeLayout adsLayout, LinearLayout saverTab,
                                      LinearLayout adsTextLayout, FrameLayout smallNative, RelativeLayout top,
                                      TextView txtPhoto, TextView txtSaver, TextView txtVideo, ImageView wpButton) {
        this.root = root;
        this.addFragment = addFragment;
        this.backBtn = backBtn;
        this.photoTab = photoTab;
        this.videoTab = videoTab;
        this.adsLayout = adsLayout;
        this.saverTab = saverTab;
        this.adsTextLayout = adsTextLayout;
        this.smallNative = smallNative;
        this.top = top;
        this.txtPhoto = txtPhoto;
        this.txtSaver = txtSaver;
        this.txtVideo = txtVideo;
        this.wpButton = wpButton;
    }

    /** activity_online_music */
    public static ActivityOnlineMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the inflated
        // root. The cast then applies to parent, which must itself be a LinearLayout.
        return new ActivityOnlineMusicBinding((LinearLayout) inflater.inflate(R.layout.activity_online_music, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
