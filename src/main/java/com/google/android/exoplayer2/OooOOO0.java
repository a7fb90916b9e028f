/*
 * Defers one of three static calls as a Runnable. It holds two untyped arguments whose types
 * depend on the kind number and are checked only when run executes.
 */
package com.google.android.exoplayer2;

import com.selvotia.songdownloadermp3downloader.PendingOperation;

public final class OooOOO0 implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int OooO0OO;

    public OooOOO0(Object first, Object second, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = first;
        this.OooO0o0 = second;
    }

    public final Object OooO0Oo;
    public final Object OooO0o0;

    @Override
    public final void run() {
        int kind = this.OooO0OO;
        Object second = this.OooO0o0;
        Object first = this.OooO0Oo;
        // Kind 0 expects an ExoPlayerImpl and a PlaybackInfoUpdate, kind 1 an
        // ExoPlayerImplInternal and a PlayerMessage, and any other kind a SimpleBasePlayer and a
        // PendingOperation. A mismatch throws ClassCastException on the thread that runs the task.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOOo((ExoPlayerImpl) first, (ExoPlayerImplInternal.PlaybackInfoUpdate) second);
                return;
            case 1:
                ExoPlayerImplInternal.OooO0O0((ExoPlayerImplInternal) first, (PlayerMessage) second);
                return;
            default:
                SimpleBasePlayer.OooOOO((SimpleBasePlayer) first, (PendingOperation) second);
                return;
        }
    }
}
