/*
 * Reacts to playback state changes of the favourites player. When the media is ready it fills in
 * the seek bar range, the seek bar position and the total time, and when a track ends it moves on
 * to the next favourite or leaves the screen after the last one. It reads and writes the same
 * currentIndex that the click listener's next and previous buttons change.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;

import java.util.ArrayList;

public final class FavPlayerListener implements Player.Listener {
    public final FavMusicPlayerActivity activity;

    public FavPlayerListener(FavMusicPlayerActivity favMusicPlayerActivity) {
        this.activity = favMusicPlayerActivity;
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        FavMusicPlayerActivity favMusicPlayerActivity = this.activity;
        // State 3 is Player.STATE_READY. The seek bar max is set to the duration in milliseconds,
        // so seek bar progress and player position share one unit.
        if (i == 3) {
            MiniPlayerBinding miniPlayerBinding = favMusicPlayerActivity.binding;
            NullChecks.checkNotNull(miniPlayerBinding);
            miniPlayerBinding.loadingView.setVisibility(8);
            SimpleExoPlayer simpleExoPlayer = favMusicPlayerActivity.player;
            NullChecks.checkNotNull(simpleExoPlayer);
            long duration = simpleExoPlayer.getDuration();
            SimpleExoPlayer simpleExoPlayer2 = favMusicPlayerActivity.player;
            NullChecks.checkNotNull(simpleExoPlayer2);
            int currentPosition = (int) simpleExoPlayer2.getCurrentPosition();
            MiniPlayerBinding miniPlayerBinding2 = favMusicPlayerActivity.binding;
            NullChecks.checkNotNull(miniPlayerBinding2);
            miniPlayerBinding2.seekBar.setMax((int) duration);
            MiniPlayerBinding miniPlayerBinding3 = favMusicPlayerActivity.binding;
            NullChecks.checkNotNull(miniPlayerBinding3);
            miniPlayerBinding3.seekBar.setProgress(currentPosition);
            MiniPlayerBinding miniPlayerBinding4 = favMusicPlayerActivity.binding;
            NullChecks.checkNotNull(miniPlayerBinding4);
            miniPlayerBinding4.totalTimeText.setText(favMusicPlayerActivity.formatTime(duration));
        }
        // State 4 is Player.STATE_ENDED. With 3 favourites, a track ending at index 1 makes index
        // 2 play; one ending at index 2 meets 2 >= 2 and closes the screen.
        if (i == 4) {
            ArrayList arrayList = AppSettings.favoriteList;
            NullChecks.checkNotNull(arrayList);
            if (favMusicPlayerActivity.currentIndex >= arrayList.size() - 1) {
                favMusicPlayerActivity.onBackPressed();
                return;
            }
            favMusicPlayerActivity.currentIndex++;
            favMusicPlayerActivity.playCurrentSong();
        }
    }

}
