/*
 * Delivers a MediaItem and an int to each Player.Listener, through ExoPlayerImpl when the kind is
 * 0 and through SimpleBasePlayer otherwise.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0oo implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    /**
     * The constructor takes the item before the int, the same order both handlers use; the kind
     * number comes last.
     */
    public OooO0oo(MediaItem mediaItem, int index, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = mediaItem;
        this.OooO0o0 = index;
    }

    public final int OooO0o0;
    public final MediaItem OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        MediaItem mediaItem = this.OooO0Oo;
        int index = this.OooO0o0;
        Player.Listener listener = (Player.Listener) obj;
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOo00(mediaItem, index, listener);
                return;
            default:
                SimpleBasePlayer.OooO0o(mediaItem, index, listener);
                return;
        }
    }
}
