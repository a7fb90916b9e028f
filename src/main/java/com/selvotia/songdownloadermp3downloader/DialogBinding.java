/*
 * Hand-written view binding for dialog_properties: inflate loads the layout and the private
 * constructor resolves each child view by id once, so callers fill the title, artist, path, size,
 * duration and date rows through fields instead of calling findViewById. The one-argument inflate
 * passes a null parent and no attach, so the caller places the returned root itself, for example
 * as a dialog's content view.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout dialog_properties. */
public final class DialogBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView artistText;
    public final TextView pathText;
    public final LinearLayout sizeLayout;
    public final TextView sizeText;
    public final LinearLayout durationLayout;
    public final TextView durationText;
    public final LinearLayout dateLayout;
    public final TextView dateText;
    public final LinearLayout closeButton;

    /**
     * Each lookup yields null when the layout has no view with that id; nothing here checks for
     * it.
     */
    private DialogBinding(LinearLayout root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.titleText);
        this.artistText = root.findViewById(R.id.artistText);
        this.pathText = root.findViewById(R.id.pathText);
        this.sizeLayout = root.findViewById(R.id.sizeLayout);
        this.sizeText = root.findViewById(R.id.sizeText);
        this.durationLayout = root.findViewById(R.id.durationLayout);
        this.durationText = root.findViewById(R.id.durationText);
        this.dateLayout = root.findViewById(R.id.dateLayout);
        this.dateText = root.findViewById(R.id.dateText);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException unless dialog_properties' root is a LinearLayout.
        return new DialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_properties, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
