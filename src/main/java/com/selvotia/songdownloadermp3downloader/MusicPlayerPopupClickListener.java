/*
 * Handles clicks on the "more" popup entries of the music player and on one permission-dialog
 * button; actionType picks the action. Action 0 shares the current song file, 1 shows its details
 * in a bottom dialog, and any other value closes a dialog and asks the activity to request storage
 * permissions. The DialogHolder is shared with whoever created the popup or dialog. Actions 0 and
 * 1 cast its content to PopupWindow, while the default branch casts it to Dialog, so the holder's
 * content must match the chosen action.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class MusicPlayerPopupClickListener implements View.OnClickListener {
    public final int actionType;
    public final MusicPlayerActivity activity;
    /**
     * Holds the popup or dialog this listener closes once it acts.
     */
    public final DialogHolder popupHolder;

    /**
     * This constructor always creates the share action (0).
     */
    public MusicPlayerPopupClickListener(MusicPlayerActivity activity, DialogHolder dialogHolder) {
        this.actionType = 0;
        this.activity = activity;
        this.popupHolder = dialogHolder;
    }

    /**
     * Here the caller chooses the action explicitly.
     */
    public MusicPlayerPopupClickListener(DialogHolder dialogHolder, MusicPlayerActivity activity, int i) {
        this.actionType = i;
        this.popupHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.actionType;
        DialogHolder dialogHolder = this.popupHolder;
        MusicPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                // Share the current song's file
                ArrayList<SongInfo> arrayList = MusicPlayerActivity.playlist;
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                NullChecks.checkNotNullParameter((Object) dialogHolder, "$popupWindow");
                // The whole share flow sits in one try block. Any exception, for example a path
                // that FileProvider cannot map, ends the click silently and leaves the popup open.
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(14), 500);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        String string = activity.getString(R.string.file_provider_authority);
                        ArrayList<SongInfo> arrayList2 = MusicPlayerActivity.playlist;
                        NullChecks.checkNotNull(arrayList2);
                        Object obj = arrayList2.get(activity.currentIndex);
                        NullChecks.checkNotNull(obj);
                        uri = FileProvider.getUriForFile(activity, string, new File(((SongInfo) obj).getPath()));
                    } else {
                        ArrayList<SongInfo> arrayList3 = MusicPlayerActivity.playlist;
                        NullChecks.checkNotNull(arrayList3);
                        Object obj2 = arrayList3.get(activity.currentIndex);
                        NullChecks.checkNotNull(obj2);
                        uri = Uri.fromFile(new File(((SongInfo) obj2).getPath()).getAbsoluteFile());
                    }
                    // The URI is kept on the activity and read back from there for both the data
                    // and the stream extra.
                    activity.musicUri = uri;
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the content URI.
                    intent.setFlags(1);
                    intent.setDataAndType(activity.musicUri, "audio/*");
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                    // If the package lookup throws, the name stays empty and the message text ends
                    // without a package id.
                    String string2 = "";
                    try {
                        string2 = AppContextHolder.getApp().getApplicationContext().getPackageName();
                    } catch (Exception unused) {
                    }
                    // The message text is fixed and ends with the package name appended.
                    intent.putExtra("android.intent.extra.TEXT", "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + string2);
                    intent.putExtra("android.intent.extra.STREAM", activity.musicUri);
                    // The popup is closed and the chooser launched only when some activity can
                    // handle the send intent; otherwise nothing happens and the popup stays open.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        ((PopupWindow) dialogHolder.dialog).dismiss();
                        activity.startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 1:
                // Show the properties of the current song
                ArrayList<SongInfo> arrayList4 = MusicPlayerActivity.playlist;
                NullChecks.checkNotNullParameter((Object) dialogHolder, "$popupWindow");
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                ((PopupWindow) dialogHolder.dialog).dismiss();
                // The details dialog is sized and placed like a bottom sheet: full width, wrap
                // height, gravity 80 (BOTTOM) and a transparent background.
                Dialog dialog = new Dialog(activity);
                DialogBinding inflate = DialogBinding.inflate(LayoutInflater.from(activity));
                dialog.setContentView((LinearLayout) inflate.root);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                NullChecks.checkNotNull(window);
                window.setGravity(80);
                Window window2 = dialog.getWindow();
                NullChecks.checkNotNull(window2);
                window2.setLayout(-1, -2);
                Window window3 = dialog.getWindow();
                NullChecks.checkNotNull(window3);
                window3.setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                ((TextView) inflate.titleText).setText(((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getTitle());
                // The file path fills the second line when it is non-empty, and the album name is
                // used otherwise.
                if (((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getPath().length() > 0) {
                    ((TextView) inflate.artistText).setText(((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getPath());
                } else {
                    ((TextView) inflate.artistText).setText(((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).album);
                }
                // Each optional row is shown (0, VISIBLE) only when its value is positive and
                // removed (8, GONE) otherwise, so missing metadata leaves no empty row.
                if (((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getDuration() > 0) {
                    ((LinearLayout) inflate.durationLayout).setVisibility(0);
                    ((TextView) inflate.durationText).setText(LocaleHelper.formatDuration(Long.valueOf(((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getDuration())));
                } else {
                    ((LinearLayout) inflate.durationLayout).setVisibility(8);
                }
                // The byte count is formatted for the device's locale, picking a unit to suit the
                // size.
                if (((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getSize() > 0) {
                    ((LinearLayout) inflate.sizeLayout).setVisibility(0);
                    ((TextView) inflate.sizeText).setText(Formatter.formatFileSize(activity, ((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).getSize()));
                } else {
                    ((LinearLayout) inflate.sizeLayout).setVisibility(8);
                }
                // dateAdded is passed to new Date and so is read as epoch milliseconds, then
                // formatted as day/month/year.
                if (((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).dateAdded > 0) {
                    ((LinearLayout) inflate.dateLayout).setVisibility(0);
                    ((TextView) inflate.dateText).setText(DateFormat.format("dd/MM/yyyy", new Date(((SongInfo) MusicPlayerActivity.playlist.get(activity.currentIndex)).dateAdded)).toString());
                } else {
                    ((LinearLayout) inflate.dateLayout).setVisibility(8);
                }
                ((LinearLayout) inflate.closeButton).setOnClickListener(new CloseDialogClickListener(dialog, 7));
                return;
            default:
                // This branch casts the holder's content to Dialog, so it must only be used where
                // the holder holds a Dialog and not a PopupWindow.
                ArrayList<SongInfo> arrayList5 = MusicPlayerActivity.playlist;
                NullChecks.checkNotNullParameter((Object) dialogHolder, "$permission_dialog");
                NullChecks.checkNotNullParameter((Object) activity, "this$0");
                ((Dialog) dialogHolder.dialog).dismiss();
                // The permission dialog is closed first, and then the activity starts its storage
                // permission request.
                activity.requestStoragePermissions();
                return;
        }
    }
}
