/*
 * Carries an int and an untyped value into a ListenerSet event. On each invoke it casts the value
 * according to the kind number and passes the value, the int and the listener to a static handler
 * in ExoPlayerImpl or SimpleBasePlayer.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0O0 implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO0O0(int index, int kind, Object value) {
        this.OooO0OO = kind;
        this.OooO0Oo = value;
        this.OooO0o0 = index;
    }

    public final int OooO0o0;
    public final Object OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        int index = this.OooO0o0;
        Object value = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Kinds 0 and 1 need the value to be a PlaybackInfo, and any other kind needs a
        // SimpleBasePlayer.State. A mismatched value fails with ClassCastException at invoke time,
        // not in the constructor.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOOO0((PlaybackInfo) value, index, listener);
                return;
            case 1:
                ExoPlayerImpl.OooO0oo((PlaybackInfo) value, index, listener);
                return;
            default:
                SimpleBasePlayer.OooO0O0((SimpleBasePlayer.State) value, index, listener);
                return;
        }
    }
}
