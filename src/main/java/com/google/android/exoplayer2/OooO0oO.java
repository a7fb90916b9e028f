/*
 * Packs an int with the old and new Player.PositionInfo into a ListenerSet event. It forwards all
 * three with each listener to ExoPlayerImpl for kind 0, or to SimpleBasePlayer for any other kind.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0oO implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO0oO(int index, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = index;
        this.OooO0o0 = oldPosition;
        this.OooO0o = newPosition;
    }

    public final Player.PositionInfo OooO0o;
    public final Player.PositionInfo OooO0o0;
    public final int OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        // Both position fields share a type, so swapping old and new here or in the constructor
        // would still compile; the order passed below must match the handlers' parameter order.
        Player.PositionInfo oldPosition = this.OooO0o0;
        int index = this.OooO0Oo;
        Player.PositionInfo newPosition = this.OooO0o;
        Player.Listener listener = (Player.Listener) obj;
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOOOO(index, oldPosition, newPosition, listener);
                return;
            default:
                SimpleBasePlayer.OooO0Oo(index, oldPosition, newPosition, listener);
                return;
        }
    }
}
