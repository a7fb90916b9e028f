/*
 * Wraps a single boolean as a ListenerSet event and passes it with each listener to one of three
 * static handlers.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooOO0 implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooOO0(boolean flag, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = flag;
    }

    public final boolean OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        boolean flag = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Kinds 0 and 1 reach two ExoPlayerImpl handlers; every other kind goes to the handler on
        // ExoPlayerImpl.ComponentListener.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOoo0(flag, listener);
                return;
            case 1:
                ExoPlayerImpl.OooOo0O(flag, listener);
                return;
            default:
                ExoPlayerImpl.ComponentListener.OooO0o0(flag, listener);
                return;
        }
    }
}
