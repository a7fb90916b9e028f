/*
 * Reacts to player state changes for the online player activity. When playback is ready, it hides
 * the loading view and sets the seek bar range, progress and total time from the player. When a
 * track ends, it advances to the next entry of the shared song list, or leaves the screen after
 * the last one.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

import java.util.ArrayList;

public final class PlayerEventListener implements Player.Listener {

    public PlayerEventListener(OnlineMusicPlayerActivity activity) {
        this.activity = activity;
    }

    public final OnlineMusicPlayerActivity activity;

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3 is ExoPlayer's ready state. Duration and position are in milliseconds and narrowed to
        // int for the seek bar, which covers up to about 24 days.
        if (state == 3) {
            MiniPlayerBinding miniPlayerBinding = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding);
            // 8 is View.GONE, so the loading view also gives up its layout space.
            miniPlayerBinding.loadingView.setVisibility(8);
            SimpleExoPlayer simpleExoPlayer = this.activity.player;
            NullChecks.checkNotNull(simpleExoPlayer);
            long duration = simpleExoPlayer.getDuration();
            SimpleExoPlayer simpleExoPlayer2 = this.activity.player;
            NullChecks.checkNotNull(simpleExoPlayer2);
            int currentPosition = (int) simpleExoPlayer2.getCurrentPosition();
            MiniPlayerBinding miniPlayerBinding2 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding2);
            miniPlayerBinding2.seekBar.setMax((int) duration);
            MiniPlayerBinding miniPlayerBinding3 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding3);
            miniPlayerBinding3.seekBar.setProgress(currentPosition);
            MiniPlayerBinding miniPlayerBinding4 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding4);
            miniPlayerBinding4.totalTimeText.setText(this.activity.formatDuration(duration));
        }

        if (state == 4) {
            ArrayList songList = AppSettings.songList;
            NullChecks.checkNotNull(songList);
            // 4 is the ended state. For example, with five songs, position 3 advances to 4 and
            // startPlayback runs; at position 4 the test 4 < 4 fails and onBackPressed closes the
            // screen.
            if (this.activity.currentPosition < songList.size() - 1) {
                this.activity.currentPosition = this.activity.currentPosition + 1;
                this.activity.startPlayback();
            } else {
                this.activity.onBackPressed();
            }
        }
    }

}
