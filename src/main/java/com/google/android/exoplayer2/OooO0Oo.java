/*
 * Stores an int and a kind number and, as a ListenerSet event, passes that int with each listener
 * to one of two static ExoPlayerImpl handlers.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0Oo implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO0Oo(int index, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = index;
    }

    public final int OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        int index = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Only kind 0 selects the first handler; any other kind, including negatives, selects the
        // second.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOoOO(index, listener);
                return;
            default:
                ExoPlayerImpl.OooOO0(index, listener);
                return;
        }
    }
}
