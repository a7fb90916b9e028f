/*
 * Inflates dialog_delete and exposes its root and its cancel and delete buttons.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout dialog_delete. */
public final class DeleteDialogBinding {
    public final LinearLayout root;
    public final TextView cancelButton;
    public final TextView deleteButton;

    private DeleteDialogBinding(LinearLayout root) {
        this.root = root;
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.deleteButton = root.findViewById(R.id.deleteButton);
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent, so parent must then be a LinearLayout.
        return new DeleteDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_delete, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
