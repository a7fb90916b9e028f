/*
 * Dismisses the given dialog when its close view is tapped.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import android.view.View;

/** A dialog's close button. */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Stored but not read by onClick, so every instance only dismisses.
     */
    public final int viewId;

    public CloseDialogClickListener(Dialog dialog, int i) {
        this.dialog = dialog;
        this.viewId = i;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
