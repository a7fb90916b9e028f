/*
 * Holds one PlaybackInfo and delivers it to each Player.Listener through a static ExoPlayerImpl
 * handler, picked from nine by the kind number. The reference is captured at construction, so
 * every listener in one dispatch receives the same PlaybackInfo object.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class OooO0o implements ListenerSet.Event {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooO0o(PlaybackInfo playbackInfo, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = playbackInfo;
    }

    public final PlaybackInfo OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        PlaybackInfo playbackInfo = this.OooO0Oo;
        Player.Listener listener = (Player.Listener) obj;
        // Kinds 0 to 7 map one to one onto handlers. Kind 8, and any value outside 0 to 7
        // including negatives, falls through to the default handler.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOOO(playbackInfo, listener);
                return;
            case 1:
                ExoPlayerImpl.OooOo0o(playbackInfo, listener);
                return;
            case 2:
                ExoPlayerImpl.OooOo0(playbackInfo, listener);
                return;
            case 3:
                ExoPlayerImpl.OooO0Oo(playbackInfo, listener);
                return;
            case 4:
                ExoPlayerImpl.OooO0o0(playbackInfo, listener);
                return;
            case 5:
                ExoPlayerImpl.OooO0o(playbackInfo, listener);
                return;
            case 6:
                ExoPlayerImpl.OooOo(playbackInfo, listener);
                return;
            case 7:
                ExoPlayerImpl.OooOoO(playbackInfo, listener);
                return;
            default:
                ExoPlayerImpl.OooOO0o(playbackInfo, listener);
                return;
        }
    }
}
