/*
 * Wraps one MediaMetadata value as a ListenerSet event. When invoked for a listener, it hands that
 * value and the listener to one of two static callbacks, chosen by the kind number fixed at
 * construction.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO(MediaMetadata mediaMetadata, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = mediaMetadata;
    }

    public final MediaMetadata OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        MediaMetadata mediaMetadata = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Kind 0 goes to ExoPlayerImpl; every other value, not only 1, goes to SimpleBasePlayer.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooO0OO(mediaMetadata, listener);
                return;
            default:
                SimpleBasePlayer.OoooOOO(mediaMetadata, listener);
                return;
        }
    }
}
