/*
 * Handles the clicks of the favourites player screen, with the action code choosing the behaviour:
 * 0 pauses, 1 resumes, 2 and 3 step forward and back through AppSettings.favoriteList, 4 goes
 * back, and any other code shares the current song file. Every branch works on the activity's
 * shared state: its player, its mini player binding, its rotate animator and currentIndex, the
 * position in the shared favourites list that the next and previous branches move before handing
 * over to playCurrentSong. Pause and play switch the two buttons together so that only one of them
 * shows at a time.
 */
package com.selvotia.songdownloadermp3downloader;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The action is fixed at construction, so each instance carries out exactly one of the behaviours
 * below on every click.
 */
public final class FavPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final FavMusicPlayerActivity activity;

    public FavPlayerClickListener(FavMusicPlayerActivity favMusicPlayerActivity, int i) {
        this.action = i;
        this.activity = favMusicPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        FavMusicPlayerActivity favMusicPlayerActivity = this.activity;
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                // A tap before the player exists does nothing. Visibility 8 is View.GONE and 0 is
                // View.VISIBLE, so here the pause button hides and the play button appears.
                if (favMusicPlayerActivity.player != null) {
                    MiniPlayerBinding miniPlayerBinding = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding);
                    miniPlayerBinding.pauseButton.setVisibility(8);
                    MiniPlayerBinding miniPlayerBinding2 = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding2);
                    miniPlayerBinding2.playButton.setVisibility(0);
                    ObjectAnimator objectAnimator = favMusicPlayerActivity.rotateAnimator;
                    NullChecks.checkNotNull(objectAnimator);
                    // pause() freezes the rotation where it is, and setPlayWhenReady(false) halts
                    // playback without releasing the player, so case 1 can resume it.
                    objectAnimator.pause();
                    SimpleExoPlayer simpleExoPlayer = favMusicPlayerActivity.player;
                    NullChecks.checkNotNull(simpleExoPlayer);
                    simpleExoPlayer.setPlayWhenReady(false);
                    return;
                }
                return;
            case 1:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                if (favMusicPlayerActivity.player != null) {
                    // setupRotateAnimator runs before rotateAnimator is read, so the checkNotNull
                    // below relies on it having built an animator.
                    favMusicPlayerActivity.setupRotateAnimator();
                    MiniPlayerBinding miniPlayerBinding3 = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding3);
                    miniPlayerBinding3.pauseButton.setVisibility(0);
                    MiniPlayerBinding miniPlayerBinding4 = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding4);
                    miniPlayerBinding4.playButton.setVisibility(8);
                    favMusicPlayerActivity.setupRotateAnimator();
                    ObjectAnimator objectAnimator2 = favMusicPlayerActivity.rotateAnimator;
                    NullChecks.checkNotNull(objectAnimator2);
                    objectAnimator2.start();
                    SimpleExoPlayer simpleExoPlayer2 = favMusicPlayerActivity.player;
                    NullChecks.checkNotNull(simpleExoPlayer2);
                    // setPlayWhenReady(true) continues from the position the player kept while
                    // paused.
                    simpleExoPlayer2.setPlayWhenReady(true);
                    return;
                }
                return;
            case 2:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                ArrayList arrayList = AppSettings.favoriteList;
                NullChecks.checkNotNull(arrayList);
                // Advances only while a later entry exists: with 5 favourites and currentIndex 3,
                // the test 4 > 3 holds, so the index becomes 4 and that song plays; at index 4 the
                // test 4 > 4 fails and the no-next toast (length 0, LENGTH_SHORT) shows instead.
                if (arrayList.size() - 1 > favMusicPlayerActivity.currentIndex) {
                    favMusicPlayerActivity.currentIndex++;
                    favMusicPlayerActivity.playCurrentSong();
                    return;
                }
                Toast.makeText(favMusicPlayerActivity, favMusicPlayerActivity.getString(R.string.no_next_song), 0).show();
                return;
            case 3:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                int i6 = favMusicPlayerActivity.currentIndex;
                // Mirrors the next case: index 0 has no predecessor, so the toast shows and
                // currentIndex stays where it is.
                if (i6 > 0) {
                    favMusicPlayerActivity.currentIndex = i6 - 1;
                    favMusicPlayerActivity.playCurrentSong();
                    return;
                }
                Toast.makeText(favMusicPlayerActivity, favMusicPlayerActivity.getString(R.string.no_previous_song), 0).show();
                return;
            case 4:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                // Going through the back dispatcher runs any back callbacks the activity
                // registered, just as the system back button would.
                favMusicPlayerActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                // The whole share path sits in one try, so any failure, such as a currentIndex
                // outside the list or a path the file provider can't map, ends the click without a
                // message.
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(7), 500L);
                    if (Build.VERSION.SDK_INT >= 24) {
                        String string = favMusicPlayerActivity.getString(R.string.file_provider_authority);
                        ArrayList arrayList2 = AppSettings.favoriteList;
                        NullChecks.checkNotNull(arrayList2);
                        favMusicPlayerActivity.shareUri = FileProvider.getUriForFile(favMusicPlayerActivity, string, new File(((FaviroteModel) arrayList2.get(favMusicPlayerActivity.currentIndex)).path));
                    } else {
                        ArrayList arrayList3 = AppSettings.favoriteList;
                        NullChecks.checkNotNull(arrayList3);
                        favMusicPlayerActivity.shareUri = Uri.fromFile(new File(((FaviroteModel) arrayList3.get(favMusicPlayerActivity.currentIndex)).path).getAbsoluteFile());
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app open
                    // the content URI.
                    intent.setFlags(1);
                    intent.setDataAndType(favMusicPlayerActivity.shareUri, "audio/*");
                    intent.putExtra("android.intent.extra.SUBJECT", favMusicPlayerActivity.getResources().getString(R.string.app_name));
                    // If the application context can't be reached, the package name stays empty
                    // and the share text is still sent with it.
                    String packageName = "";
                    try {
                        packageName = AppContextHolder.getApp().getApplicationContext().getPackageName();
                    } catch (Exception unused) {
                    }
                    intent.putExtra("android.intent.extra.TEXT", "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                    intent.putExtra("android.intent.extra.STREAM", favMusicPlayerActivity.shareUri);
                    // startActivity would throw if no app can handle the send, so the chooser
                    // opens only when resolveActivity finds one.
                    if (intent.resolveActivity(favMusicPlayerActivity.getPackageManager()) != null) {
                        favMusicPlayerActivity.startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
