/*
 * Receives the outcome of one file download started from OnlineMusicActivity and updates that
 * screen. Both callbacks first close the progress dialog passed in, then report the result in a
 * toast. On success it also asks the media scanner to index the new file under
 * AppSettings.downloadDir, records the success in AppSettings, refreshes the activity's list
 * adapter and runs the cache refresh task. It then builds a rating dialog that is shown at most
 * once per process, and never once the "mudowneaterr" preference is true.
 */
package com.selvotia.songdownloadermp3downloader;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;

import java.io.File;

public final class DownloadResultCallback implements OnDownloadListener {
    /**
     * Name of the downloaded file inside AppSettings.downloadDir; only the success path uses it,
     * to locate the file for the media scanner.
     */
    public final String fileName;
    public final Dialog dialog;
    public final OnlineMusicActivity activity;

    public DownloadResultCallback(OnlineMusicActivity onlineMusicActivity, Dialog dialog, String str) {
        this.activity = onlineMusicActivity;
        this.dialog = dialog;
        this.fileName = str;
    }

    @Override
    public final void onError(Error appContextHolder) {
        
        // The dialog is dismissed only while the activity's window is still alive, because
        // dismissing after the activity is finishing or destroyed can throw once its window is
        // gone; the failure toast below is shown either way.
        if (this.activity.activity != null) {
            Activity activity = this.activity.activity;
            NullChecks.checkNotNull(activity);
            if (!activity.isFinishing()) {
                Activity activity2 = this.activity.activity;
                NullChecks.checkNotNull(activity2);
                if (!activity2.isDestroyed()) {
                    this.dialog.dismiss();
                }
            }
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDownloadComplete() {
        if (this.activity.activity != null && !this.activity.activity.isFinishing()) {
            Activity activity = this.activity.activity;
            NullChecks.checkNotNull(activity);
            if (!activity.isDestroyed()) {
                this.dialog.dismiss();
            }
        }
        File file = new File(AppSettings.downloadDir, this.fileName);
        try {
            // Any failure from the broadcast is swallowed so that the toast, the adapter refresh
            // and the rating dialog still happen.
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception unused) {
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.toast_download), 0).show();
        AppSettings.downloadSucceeded = true;
        RecyclerView.Adapter recyclerAdapter = this.activity.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
        Dialog dialog = new Dialog(this.activity);
        DownloadDialogBinding inflate = DownloadDialogBinding.inflate(LayoutInflater.from(this.activity));
        dialog.setContentView(inflate.root);
        Window window = dialog.getWindow();
        NullChecks.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        Window window2 = dialog.getWindow();
        NullChecks.checkNotNull(window2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and is
        // only as tall as its content; gravity 17 is Gravity.CENTER.
        window2.setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(false);
        Window window3 = dialog.getWindow();
        NullChecks.checkNotNull(window3);
        window3.setGravity(17);
        dialog.setOnDismissListener(new DismissListener(12));
        this.activity.code = 4;
        // rateDialogShown is set before the dialog is shown, so a second completed download in the
        // same process skips it; RatingDialogClickListener sets the preference on the second trip
        // to the store page.
        if (!AppSettings.rateDialogShown && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (!PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApp().getApplicationContext()).getBoolean("mudowneaterr", false)) {
                AppSettings.rateDialogShown = true;
                dialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(20), 500L);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(21), 1000L);
            }
        }
        // Listeners are wired whether or not the dialog was shown; each star gets its own index
        // from 0 to 4, so one listener class handles all five.
        inflate.star1.setOnClickListener(new RateStarClickListener(this.activity, inflate, 0));
        inflate.star2.setOnClickListener(new RateStarClickListener(this.activity, inflate, 1));
        inflate.star3.setOnClickListener(new RateStarClickListener(this.activity, inflate, 2));
        inflate.star4.setOnClickListener(new RateStarClickListener(this.activity, inflate, 3));
        inflate.star5.setOnClickListener(new RateStarClickListener(this.activity, inflate, 4));
        inflate.closeButton.setOnClickListener(new CloseDialogClickListener(dialog, 8));
        inflate.rateButton.setOnClickListener(new DownloadDialogClickListener(this.activity, dialog));
        inflate.laterButton.setOnClickListener(new DownloadDialogClickListener(dialog, this.activity));
    }
}
