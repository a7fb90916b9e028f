/*
 * Binding shared by the rate dialog and the exit dialog: inflate builds it from dialog_rate by id
 * lookups, while the public constructor takes views the caller already found in exit_dialog and
 * maps them onto the same star, rate-button and close fields, so code that drives the stars and
 * buttons works for both. laterButton is filled only from dialog_rate and layExit only by the
 * public constructor; each stays null otherwise, which is why those two fields are not final.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of the rate dialog (dialog_rate, inflate) and of exit_dialog (layout 0), one class for both. */
public final class DownloadDialogBinding {
    public final LinearLayout root;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final View rateButton;
    public final TextView rateButtonText;
    public final View closeButton;
    public View laterButton;
    public View layExit;

    private DownloadDialogBinding(LinearLayout root) {
        this.root = root;
        this.star1 = root.findViewById(R.id.star1);
        this.star2 = root.findViewById(R.id.star2);
        this.star3 = root.findViewById(R.id.star3);
        this.star4 = root.findViewById(R.id.star4);
        this.star5 = root.findViewById(R.id.star5);
        this.rateButton = root.findViewById(R.id.rateButton);
        this.rateButtonText = root.findViewById(R.id.rateButtonText);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.laterButton = root.findViewById(R.id.laterButton);
    }

    /** exit_dialog: Rate is layRate with txtRate, close is rateCancel, and layExit leaves the app. */
    public DownloadDialogBinding(LinearLayout root, View layExit, View layRate, View rateCancel, ImageView star1, ImageView star2,
                                 ImageView star3, ImageView star4, ImageView star5, TextView txtRate, int layout) {
        this.root = root;
        this.layExit = layExit;
        this.rateButton = layRate;
        // exit_dialog's rateCancel takes the closeButton slot, so a handler set on closeButton
        // acts on that view.
        this.closeButton = rateCancel;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.rateButtonText = txtRate;
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater) {
        // dialog_rate's root must be a LinearLayout for the cast to succeed.
        return new DownloadDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_rate, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
