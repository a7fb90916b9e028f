/*
 * Inflates bottom_sheet and exposes its root and action button. The three named inflaters give the
 * same layout.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of bottom_sheet, the sheet that explains a permission and leads on to it. */
public final class BottomSheetBinding {
    public final LinearLayout root;
    public final TextView actionButton;

    private BottomSheetBinding(LinearLayout root) {
        this.root = root;
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the sheet's root is left unattached for the caller to place.
        return new BottomSheetBinding((LinearLayout) inflater.inflate(R.layout.bottom_sheet, null, false));
    }

    /**
     * inflateSheet, inflateNotification and inflateStorage all call inflate, so they build
     * identical sheets.
     */
    public static BottomSheetBinding inflateSheet(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static BottomSheetBinding inflateNotification(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public static BottomSheetBinding inflateStorage(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
