/*
 * Inflates the activity_search layout and looks up each of its views by id once, keeping them in
 * final fields so the search activity reaches them without repeated lookups. The inflated view
 * must be a LinearLayout, or the cast in inflate throws ClassCastException.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout activity_search. */
public final class SearchBinding {
    public final LinearLayout root;
    public final LinearLayout layBack;
    public final EditText searchView;
    public final LinearLayout layClose;
    public final RelativeLayout layoutAds;
    public final LinearLayout llAdstext;
    public final FrameLayout smallNative;
    public final LinearLayout layEmpty;
    public final RecyclerView allImageRcy;

    private SearchBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id missing from the layout, so a field can be null
        // without any error here.
        this.layBack = root.findViewById(R.id.layBack);
        this.searchView = root.findViewById(R.id.searchView);
        this.layClose = root.findViewById(R.id.layClose);
        this.layoutAds = root.findViewById(R.id.layoutAds);
        this.llAdstext = root.findViewById(R.id.ll_adstext);
        this.smallNative = root.findViewById(R.id.smallNative);
        this.layEmpty = root.findViewById(R.id.layEmpty);
        this.allImageRcy = root.findViewById(R.id.all_image_rcy);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // No parent means the inflated root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent rather than the layout's root, so
        // the LinearLayout cast then holds only if the parent is one.
        return new SearchBinding((LinearLayout) inflater.inflate(R.layout.activity_search, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
