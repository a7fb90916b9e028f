/*
 * Holds the views of two layouts, the feedback dialog and the settings screen. inflate() builds
 * the dialog, whose views are looked up by id in a private constructor. The public constructor
 * stores the settings screen's views as given. Only root is set on both paths, and the fields of
 * the other layout stay null.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of the feedback dialog (dialog_feedback) and of activity_setting, one class for both. */
public final class DetailPropertyBinding {
    public final LinearLayout root;
    // dialog_feedback
    public ImageView likeIcon2;
    public ImageView likeIcon3;
    public ImageView likeIcon4;
    public ImageView dislikeIcon2;
    public ImageView dislikeIcon3;
    public ImageView dislikeIcon4;
    public EditText feedbackInput;
    public View closeButton;
    public View submitButton;
    public TextView submitText;
    // activity_setting
    public ImageView backBtn;
    public LinearLayout feedback;
    public LinearLayout layLanguage;
    public LinearLayout privacyPolicy;
    public LinearLayout rateUs;
    public TextView downloadPath;
    public TextView languageText;
    public LinearLayout shareApp;
    public TextView title;
    public RelativeLayout top;
    public TextView versionText;

    /**
     * Looks up the feedback dialog's views. Every settings field stays null on this path.
     */
    private DetailPropertyBinding(LinearLayout root) {
        this.root = root;
        likeIcon2 = root.findViewById(R.id.likeIcon2);
        likeIcon3 = root.findViewById(R.id.likeIcon3);
        likeIcon4 = root.findViewById(R.id.likeIcon4);
        dislikeIcon2 = root.findViewById(R.id.dislikeIcon2);
        dislikeIcon3 = root.findViewById(R.id.dislikeIcon3);
        dislikeIcon4 = root.findViewById(R.id.dislikeIcon4);
        feedbackInput = root.findViewById(R.id.feedbackInput);
        closeButton = root.findViewById(R.id.closeButton);
        submitButton = root.findViewById(R.id.submitButton);
        submitText = root.findViewById(R.id.submitText);
    }

    /**
     * Only assigns its arguments, so every feedback dialog field stays null on this path.
     */
    public DetailPropertyBinding(LinearLayout root, ImageView backBtn, LinearLayout feedback, LinearLayout layLanguage,
                                 LinearLayout privacyPolicy, LinearLayout rateUs, TextView downloadPath, TextView languageText,
                                 LinearLayout shareApp, TextView title, RelativeLayout top, TextView versionText) {
        this.root = root;
        this.backBtn = backBtn;
        this.feedback = feedback;
        this.layLanguage = layLanguage;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.downloadPath = downloadPath;
        this.languageText = languageText;
        this.shareApp = shareApp;
        this.title = title;
        this.top = top;
        this.versionText = versionText;
    }

    /** The feedback dialog. */
    public static DetailPropertyBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is left for the dialog to take as its content.
        return new DetailPropertyBinding((LinearLayout) inflater.inflate(R.layout.dialog_feedback, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
