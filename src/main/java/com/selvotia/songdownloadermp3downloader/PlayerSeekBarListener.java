/*
 * Handles seek bar events for three player screens, with the action choosing both the screen and
 * the behaviour: 0 casts the activity to the favourites player, 1 to the local player, and any
 * other value to the online player. For 0 and the default, a user drag seeks the ExoPlayer live,
 * and isSeeking is raised from the start of the touch to its end so that position updates hold off
 * in the meantime. For 1 nothing happens until the touch ends, when the released position goes to
 * the music service's MediaPlayer.
 */
package com.selvotia.songdownloadermp3downloader;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.google.android.exoplayer2.BasePlayer;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.service.MusicService;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The activity is held as the base type and each branch casts it, so an action that doesn't
     * match the activity's class throws ClassCastException on the first event.
     */
    public final BaseActivity activity;
    public final int action;

    public PlayerSeekBarListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i2) {
            case 0:
                // Only user drags seek; progress set by code, such as the once-a-second update,
                // also fires this callback and must not feed back into the player.
                if (z) {
                    // Progress is in milliseconds because the seek bar max is the track duration,
                    // so a drag to 90000 seeks 90 seconds in and shows formatTime(90000).
                    long j = i;
                    FavMusicPlayerActivity favMusicPlayerActivity = (FavMusicPlayerActivity) baseActivity;
                    BasePlayer basePlayer = favMusicPlayerActivity.player;
                    NullChecks.checkNotNull(basePlayer);
                    basePlayer.seekTo(j);
                    MiniPlayerBinding miniPlayerBinding = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding);
                    miniPlayerBinding.seekBar.setProgress((int) j);
                    MiniPlayerBinding miniPlayerBinding2 = favMusicPlayerActivity.binding;
                    NullChecks.checkNotNull(miniPlayerBinding2);
                    miniPlayerBinding2.currentTimeText.setText(favMusicPlayerActivity.formatTime(j));
                    return;
                }
                return;
            case 1:
                NullChecks.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                if (z) {
                    // Same as case 0 for the online screen, which uses its own binding field and
                    // formats the time with formatDuration.
                    long j2 = i;
                    OnlineMusicPlayerActivity onlineMusicPlayerActivity = (OnlineMusicPlayerActivity) baseActivity;
                    BasePlayer basePlayer2 = onlineMusicPlayerActivity.player;
                    NullChecks.checkNotNull(basePlayer2);
                    basePlayer2.seekTo(j2);
                    MiniPlayerBinding miniPlayerBinding3 = onlineMusicPlayerActivity.miniPlayerBinding;
                    NullChecks.checkNotNull(miniPlayerBinding3);
                    miniPlayerBinding3.seekBar.setProgress((int) j2);
                    MiniPlayerBinding miniPlayerBinding4 = onlineMusicPlayerActivity.miniPlayerBinding;
                    NullChecks.checkNotNull(miniPlayerBinding4);
                    miniPlayerBinding4.currentTimeText.setText(onlineMusicPlayerActivity.formatDuration(j2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            // isSeeking stays true until onStopTrackingTouch, and only then do the favourites
            // screen's once-a-second updates resume.
            case 0:
                ((FavMusicPlayerActivity) baseActivity).isSeeking = true;
                return;
            case 1:
                NullChecks.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                ((OnlineMusicPlayerActivity) baseActivity).isSeeking = true;
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ((FavMusicPlayerActivity) baseActivity).isSeeking = false;
                return;
            case 1:
                NullChecks.checkNotNullParameter(seekBar, "seekBar");
                // The local player seeks once, on release; a null service or MediaPlayer leaves
                // the position unchanged, and any exception from seekTo is swallowed.
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) baseActivity;
                MusicService musicService = musicPlayerActivity.musicService;
                if (musicService != null) {
                    int progress = seekBar.getProgress();
                    MediaPlayer mediaPlayer = musicService.mediaPlayer;
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.seekTo(progress);
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                ((OnlineMusicPlayerActivity) baseActivity).isSeeking = false;
                return;
        }
    }
}
