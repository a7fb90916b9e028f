/*
 * Handles the outcome of one file download started from the player screen. Both outcomes first
 * dismiss the progress dialog passed in and then show a toast. On success, it asks the media
 * scanner to index the file under AppSettings.downloadDir, sets AppSettings.mediaScanned and
 * queues CacheRefreshTask. It then checks the activity's isLoading flag: if set, it opens a share
 * chooser for the file under downloadPath; if not, it builds a star-rating dialog whose buttons
 * are wired to listeners that update the same activity.
 */
package com.selvotia.songdownloadermp3downloader;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

import java.io.File;

public final class DownloadCompleteCallback implements OnDownloadListener {
    /**
     * All four fields are set once by the constructor and read when the download library calls
     * back.
     */
    public final Dialog progressDialog;
    public final OnlineMusicPlayerActivity activity;
    public final String fileName;
    public final String downloadPath;

    public DownloadCompleteCallback(Dialog dialog, OnlineMusicPlayerActivity onlineMusicPlayerActivity, String fileName, String downloadPath) {
        this.progressDialog = dialog;
        this.activity = onlineMusicPlayerActivity;
        this.fileName = fileName;
        this.downloadPath = downloadPath;
    }

    @Override
    public final void onError(Error onlyPrintErrorImSorryForYou) {
        // The Error argument is not read, so every failure gives the same toast.
        this.progressDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDownloadComplete() {
        this.progressDialog.dismiss();
        OnlineMusicPlayerActivity activity = this.activity;
        Toast.makeText(activity, activity.getResources().getString(R.string.toast_download), Toast.LENGTH_SHORT).show();
        // The scan target is built from AppSettings.downloadDir, while the shared file below is
        // built from downloadPath; only fileName is common to both.
        File mFile = new File(AppSettings.downloadDir, this.fileName);
        try {
            // A failed broadcast is swallowed, so the flag, cache refresh and share or rating
            // steps still run.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(mFile)));
        } catch (Exception ignore) {
        }
        // This flag is set even when the broadcast above threw.
        AppSettings.mediaScanned = true;
        PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
        File file = new File(this.downloadPath, this.fileName);
        // Either share the downloaded file or offer the rating dialog.
        if (activity.isLoading) {
            // The flag is cleared before sharing, so the share path runs once for each time
            // isLoading is set; the next completion takes the rating branch.
            activity.isLoading = false;
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(9), 500);
                // From API 24 a file URI cannot be handed to another app, so a FileProvider
                // content URI under the app's authority is used; older versions use the plain file
                // URI.
                activity.songUri = (Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file.getAbsoluteFile()) : Uri.fromFile(file.getAbsoluteFile());
                Intent intent = new Intent("android.intent.action.SEND");
                // The read grant lets the receiving app open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(activity.songUri, "audio/*");
                intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                // Starting with an empty name keeps the share text buildable if the package lookup
                // throws.
                String packageName = "";
                try {
                    packageName = AppContextHolder.getApp().getApplicationContext().getPackageName();
                } catch (Exception ignored) {
                }
                intent.putExtra("android.intent.extra.TEXT", "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                intent.putExtra("android.intent.extra.STREAM", activity.songUri);
                // The chooser opens only if some activity handles SEND; otherwise nothing is
                // shown, and isLoading stays false.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                }
            } catch (Exception unused) {
            }
        } else {
            Dialog dRateUs = new Dialog(activity);
            DownloadDialogBinding dRateUSBinding = DownloadDialogBinding.inflate(LayoutInflater.from(activity));
            dRateUs.setContentView(dRateUSBinding.root);
            Window window = dRateUs.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dRateUs.setCancelable(true);
            Window window2 = dRateUs.getWindow();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window2.setLayout(-1, -2);
            dRateUs.setCanceledOnTouchOutside(false);
            Window window3 = dRateUs.getWindow();
            window3.setGravity(17);
            dRateUs.setOnDismissListener(new DismissListener(16));
            // The star listeners overwrite this with 1 to 5, so 4 remains if no star is tapped.
            activity.maxRetries = 4;
            // The dialog shows only while AppSettings.dialogShown is false and the stored
            // preference is false, and setting dialogShown keeps it from showing again in this
            // process; the listeners below are attached either way.
            if (!AppSettings.dialogShown) {
                if (!PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getApp().getApplicationContext()).getBoolean("mudowneaterr", false)) {
                    AppSettings.dialogShown = true;
                    dRateUs.show();
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3), 500);
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(4), 1000);
                }
            }
            // Each star listener is given its 0-based index.
            dRateUSBinding.star1.setOnClickListener(new OnlineMusicPlayerRateClickListener(activity, dRateUSBinding, 0));
            dRateUSBinding.star2.setOnClickListener(new OnlineMusicPlayerRateClickListener(activity, dRateUSBinding, 1));
            dRateUSBinding.star3.setOnClickListener(new OnlineMusicPlayerRateClickListener(activity, dRateUSBinding, 2));
            dRateUSBinding.star4.setOnClickListener(new OnlineMusicPlayerRateClickListener(activity, dRateUSBinding, 3));
            dRateUSBinding.star5.setOnClickListener(new OnlineMusicPlayerRateClickListener(activity, dRateUSBinding, 4));
            dRateUSBinding.closeButton.setOnClickListener(new CloseDialogClickListener(dRateUs, 10));
            // Both buttons use RatingDialogClickListener, and the two constructors are told apart
            // only by argument order.
            dRateUSBinding.rateButton.setOnClickListener(new RatingDialogClickListener(activity, dRateUs));
            dRateUSBinding.laterButton.setOnClickListener(new RatingDialogClickListener(dRateUs, activity));
        }
    }
}
