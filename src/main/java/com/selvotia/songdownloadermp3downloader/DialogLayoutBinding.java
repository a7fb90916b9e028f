/*
 * Binding for dialog_download, the progress dialog: inflate loads the layout and the constructor
 * finds its ProgressBar and percentage TextView, which DownloadProgressListener updates as bytes
 * arrive.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** View binding of layout dialog_download. */
public final class DialogLayoutBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView progressText;

    private DialogLayoutBinding(LinearLayout root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
        this.progressText = root.findViewById(R.id.progressText);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a null parent and attachToParent false, the root comes back unattached, ready to be
        // a dialog's content view.
        return new DialogLayoutBinding((LinearLayout) inflater.inflate(R.layout.dialog_download, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
