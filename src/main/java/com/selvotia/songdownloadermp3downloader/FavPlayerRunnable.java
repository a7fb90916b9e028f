/*
 * Keeps the favourites player's position display up to date. Action 0 is a background loop that
 * posts a runnable with action 1 to the UI thread once a second; that runnable, handled by the
 * default branch, copies the player's current position into the seek bar and the current time
 * text. Ticks are skipped while the activity's isSeeking flag is set, so the updates don't fight a
 * drag the user is making.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;

public final class FavPlayerRunnable implements Runnable {
    public final int action;
    public final FavMusicPlayerActivity activity;

    public FavPlayerRunnable(FavMusicPlayerActivity favMusicPlayerActivity, int i) {
        this.action = i;
        this.activity = favMusicPlayerActivity;
    }

    @Override
    public final void run() {
        try {
            int i = this.action;
            FavMusicPlayerActivity favMusicPlayerActivity = this.activity;
            switch (i) {
                case 0:
                    NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                    // The loop has no exit of its own; it ends only when the thread is
                    // interrupted, which the InterruptedException catch turns into a quiet return.
                    while (true) {
                        if (!favMusicPlayerActivity.isSeeking) {
                            favMusicPlayerActivity.runOnUiThread(new FavPlayerRunnable(favMusicPlayerActivity, 1));
                        }
                        Thread.sleep(1000L);
                    }
                default:
                    NullChecks.checkNotNullParameter(favMusicPlayerActivity, "this$0");
                    SimpleExoPlayer simpleExoPlayer = favMusicPlayerActivity.player;
                    // The player may be gone by the time the posted runnable runs, and a null
                    // player simply skips the update.
                    if (simpleExoPlayer != null) {
                        int currentPosition = (int) simpleExoPlayer.getCurrentPosition();
                        MiniPlayerBinding miniPlayerBinding = favMusicPlayerActivity.binding;
                        NullChecks.checkNotNull(miniPlayerBinding);
                        miniPlayerBinding.seekBar.setProgress(currentPosition);
                        MiniPlayerBinding miniPlayerBinding2 = favMusicPlayerActivity.binding;
                        NullChecks.checkNotNull(miniPlayerBinding2);
                        SimpleExoPlayer simpleExoPlayer2 = favMusicPlayerActivity.player;
                        NullChecks.checkNotNull(simpleExoPlayer2);
                        miniPlayerBinding2.currentTimeText.setText(favMusicPlayerActivity.formatTime(simpleExoPlayer2.getCurrentPosition()));
                        return;
                    }
                    return;
            }
        } catch (InterruptedException stopped) {
            // the player screen closed
        } catch (Throwable th) {
            // Any failure other than an interrupt propagates, so an error in the UI update still
            // surfaces on the thread that ran it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from Thread.sleep) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
