/*
 * Drives the mini player's progress display for OnlineMusicPlayerActivity in one of two modes,
 * chosen by the constructor's int. Mode 0 is a polling loop that never returns: once a second,
 * while the activity's hasPermission flag is false, it posts a mode-1 instance to the UI thread,
 * so it must run on a worker thread. Any other mode copies the player's current position into the
 * seek bar and the current-time text.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

public final class PlayerProgressUpdater implements Runnable {
    public final int mode;
    public final OnlineMusicPlayerActivity playerActivity;

    public PlayerProgressUpdater(OnlineMusicPlayerActivity onlineMusicPlayerActivity, int i) {
        this.mode = i;
        this.playerActivity = onlineMusicPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int i = this.mode;
            OnlineMusicPlayerActivity onlineMusicPlayerActivity = this.playerActivity;
            switch (i) {
                case 0: {
                    NullChecks.checkNotNullParameter(onlineMusicPlayerActivity, "this$0");
                    while (true) {
                        if (!onlineMusicPlayerActivity.hasPermission) {
                            onlineMusicPlayerActivity.runOnUiThread(new PlayerProgressUpdater(onlineMusicPlayerActivity, 1));
                        }
                        // Blocks for one second per pass; an interrupt throws
                        // InterruptedException, which is the only way out of the loop.
                        Thread.sleep(1000L);
                    }
                }
                default: {
                    NullChecks.checkNotNullParameter(onlineMusicPlayerActivity, "this$0");
                    // Nothing is updated while no player exists; the position is in milliseconds
                    // and is narrowed to int for the seek bar.
                    if (onlineMusicPlayerActivity.player != null) {
                        int currentPosition = (int) onlineMusicPlayerActivity.player.getCurrentPosition();
                        MiniPlayerBinding miniPlayerBinding = onlineMusicPlayerActivity.miniPlayerBinding;
                        NullChecks.checkNotNull(miniPlayerBinding);
                        miniPlayerBinding.seekBar.setProgress(currentPosition);
                        MiniPlayerBinding miniPlayerBinding2 = onlineMusicPlayerActivity.miniPlayerBinding;
                        NullChecks.checkNotNull(miniPlayerBinding2);
                        SimpleExoPlayer simpleExoPlayer = onlineMusicPlayerActivity.player;
                        NullChecks.checkNotNull(simpleExoPlayer);
                        miniPlayerBinding2.currentTimeText.setText(onlineMusicPlayerActivity.formatDuration(simpleExoPlayer.getCurrentPosition()));
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unwrapped, so a checked InterruptedException leaves
            // run without being declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T is erased and never checked, so any throwable passes through
     * unchanged; the RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
