/*
 * Binds one ExoPlayerImpl to three callback roles: a per-listener event, an end-of-iteration event
 * that also receives the FlagSet gathered by ListenerSet, and the playback-info update listener of
 * ExoPlayerImplInternal. Only the per-listener invoke reads the kind number; the other two roles
 * ignore it and always call the same static method with the stored player.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0OO implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, ExoPlayerImplInternal.PlaybackInfoUpdateListener {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO0OO(ExoPlayerImpl exoPlayerImpl, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = exoPlayerImpl;
    }

    public final ExoPlayerImpl OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        ExoPlayerImpl exoPlayerImpl = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Kind 0 and all other values each pick one of two ExoPlayerImpl handlers, both given the
        // stored player and the listener.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooO00o(exoPlayerImpl, listener);
                return;
            default:
                ExoPlayerImpl.OooO0oO(exoPlayerImpl, listener);
                return;
        }
    }

    @Override
    public final void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        ExoPlayerImpl.OooOO0O(this.OooO0Oo, playbackInfoUpdate);
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // The first argument is cast to Player.Listener, so the ListenerSet this is registered
        // with must hold such listeners.
        ExoPlayerImpl.OooOOo0(this.OooO0Oo, (Player.Listener) obj, flagSet);
    }
}
