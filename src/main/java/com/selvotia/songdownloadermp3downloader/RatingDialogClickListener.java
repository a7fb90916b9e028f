/*
 * Handles clicks on the buttons of the rating dialog shown by OnlineMusicPlayerActivity, where
 * mode 0 shares the app and mode 1 responds to a rating. Sharing dismisses the dialog and opens a
 * chooser for a plain-text message containing the app's store link. Rating sends users whose
 * activity has maxRetries above 3 to the Play Store and records that in two preference steps.
 * Everyone else gets a feedback dialog whose like, dislike, text and submit controls work on the
 * activity's feedback fields. Both modes post a DelayedAdFlagSetter 500 ms later to update
 * OpenAppManager flags.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

import java.util.ArrayList;

public final class RatingDialogClickListener implements View.OnClickListener {
    /**
     * Either 0 or 1, fixed by which constructor is used: the one taking the dialog first gives 0,
     * and the one taking the activity first gives 1.
     */
    public final int mode;
    public final Dialog rateDialog;
    public final OnlineMusicPlayerActivity playerActivity;

    public RatingDialogClickListener(Dialog dialog, OnlineMusicPlayerActivity onlineMusicPlayerActivity) {
        this.mode = 0;
        this.rateDialog = dialog;
        this.playerActivity = onlineMusicPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharedPreferences.Editor editor;
        Dialog dialog = this.rateDialog;
        int i = this.mode;
        OnlineMusicPlayerActivity onlineMusicPlayerActivity = this.playerActivity;
        switch (i) {
            case 0: {
                NullChecks.checkNotNullParameter(dialog, "$rate_dialog");
                NullChecks.checkNotNullParameter(onlineMusicPlayerActivity, "this$0");
                try {
                    // The no-argument Handler uses the calling thread's Looper, which here is the
                    // UI thread that delivered the click.
                    new Handler().postDelayed(new DelayedAdFlagSetter(5), 500L);
                    dialog.dismiss();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", onlineMusicPlayerActivity.getResources().getString(R.string.app_name));
                    // Falls back to an empty string if the package name lookup throws, which
                    // leaves the link without an id instead of aborting the share.
                    String str = "";
                    try {
                        str = AppContextHolder.getApp().getApplicationContext().getPackageName();
                    } catch (Exception unused) {
                    }
                    intent.putExtra("android.intent.extra.TEXT", "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + str);
                    onlineMusicPlayerActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
            default: {
                NullChecks.checkNotNullParameter(onlineMusicPlayerActivity, "this$0");
                NullChecks.checkNotNullParameter(dialog, "$rate_dialog");
                // Set on both branches so that DownloadResultCallback does not offer its rating
                // dialog again in this process.
                AppSettings.rateDialogShown = true;
                // With maxRetries at 4 this takes the store path; at 3 or less it opens the
                // feedback dialog.
                if (onlineMusicPlayerActivity.maxRetries > 3) {
                    dialog.dismiss();
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(6), 500L);
                    // A two-step record: the first store visit sets mudowncretime, and a later one
                    // sets mudowneaterr, which DownloadResultCallback checks to stop showing its
                    // rating dialog.
                    if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApp().getApplicationContext()).getBoolean("mudowncretime", false)) {
                        editor = PreferenceManager.getDefaultSharedPreferences(onlineMusicPlayerActivity).edit();
                        editor.putBoolean("mudowneaterr", true);
                    } else {
                        editor = PreferenceManager.getDefaultSharedPreferences(onlineMusicPlayerActivity).edit();
                        editor.putBoolean("mudowncretime", true);
                    }
                    // commit writes synchronously, so the flag is saved before the store is
                    // opened.
                    editor.commit();
                    Toast.makeText(onlineMusicPlayerActivity, onlineMusicPlayerActivity.getResources().getString(R.string.rating_us), 0).show();
                    try {
                        String packageName = AppContextHolder.getApp().getApplicationContext().getPackageName();
                        try {
                            onlineMusicPlayerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                            return;
                        } catch (Exception unused3) {
                            // Reached when the market URI cannot be opened, for example when no
                            // app handles it, so the web link is tried instead; a failure here is
                            // swallowed by the outer catch.
                            onlineMusicPlayerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                            return;
                        }
                    } catch (Exception unused4) {
                        return;
                    }
                }
                dialog.dismiss();
                Dialog dialog2 = new Dialog(onlineMusicPlayerActivity);
                DetailPropertyBinding inflate = DetailPropertyBinding.inflate(LayoutInflater.from(onlineMusicPlayerActivity));
                dialog2.setContentView(inflate.root);
                Window window = dialog2.getWindow();
                NullChecks.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog2.setCancelable(true);
                Window window2 = dialog2.getWindow();
                NullChecks.checkNotNull(window2);
                window2.setLayout(-1, -2);
                dialog2.setCanceledOnTouchOutside(false);
                Window window3 = dialog2.getWindow();
                NullChecks.checkNotNull(window3);
                window3.setGravity(17);
                dialog2.show();
                ArrayList arrayList = onlineMusicPlayerActivity.likedChoices;
                NullChecks.checkNotNull(arrayList);
                // Clearing before replacing also empties any list instance still referenced
                // elsewhere; fresh lists and empty report texts then start the new feedback round.
                arrayList.clear();
                ArrayList arrayList2 = onlineMusicPlayerActivity.dislikedChoices;
                NullChecks.checkNotNull(arrayList2);
                arrayList2.clear();
                onlineMusicPlayerActivity.likeReportText = "";
                onlineMusicPlayerActivity.dislikeReportText = "";
                onlineMusicPlayerActivity.likedChoices = new ArrayList();
                onlineMusicPlayerActivity.dislikedChoices = new ArrayList();
                // Set as soon as the feedback dialog opens, while isShowingAd follows only when
                // the posted setter runs 500 ms later.
                OpenAppManager.isAdDisabled = true;
                OpenAppManager.wasShowingAd = true;
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdFlagSetter(7), 500L);
                // After the dismiss listener, the six icons get indices 0 to 5: like icons 4, 3
                // and 2 take 0 to 2, and dislike icons 4, 3 and 2 take 3 to 5, so
                // FeedButtonClickListener tells them apart by index.
                dialog2.setOnDismissListener(new DismissListener(17));
                ((ImageView) inflate.likeIcon4).setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 0));
                ((ImageView) inflate.likeIcon3).setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 1));
                ((ImageView) inflate.likeIcon2).setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 2));
                ((ImageView) inflate.dislikeIcon4).setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 3));
                ((ImageView) inflate.dislikeIcon3).setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 4));
                inflate.dislikeIcon2.setOnClickListener(new FeedButtonClickListener(onlineMusicPlayerActivity, inflate, 5));
                ((EditText) inflate.feedbackInput).addTextChangedListener(new FeedbackTextWatcher(onlineMusicPlayerActivity, inflate, 2));
                inflate.closeButton.setOnClickListener(new CloseDialogClickListener(dialog2, 11));
                // The close button only gets the dialog, while submit also receives the binding
                // and the activity whose feedback fields were reset above.
                inflate.submitButton.setOnClickListener(new FeedbackClickListener(inflate, onlineMusicPlayerActivity, dialog2, 5));
                return;
            }
        }
    }

    public RatingDialogClickListener(OnlineMusicPlayerActivity onlineMusicPlayerActivity, Dialog dialog) {
        this.mode = 1;
        this.playerActivity = onlineMusicPlayerActivity;
        this.rateDialog = dialog;
    }
}
