/*
 * Runnable that forwards a Pair and a MediaLoadData, together with the ForwardingEventListener
 * passed to the static methods, to one of two such methods selected by the kind number.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

import com.google.android.exoplayer2.source.MediaLoadData;

public final class OooOo0 implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int OooO0OO;

    /**
     * All references are captured at construction, so the task delivers these same objects
     * whenever it later runs.
     */
    public OooOo0(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, MediaLoadData mediaLoadData, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = forwardingEventListener;
        this.OooO0o0 = pair;
        this.OooO0o = mediaLoadData;
    }

    public final MediaSourceList.ForwardingEventListener OooO0Oo;
    public final Pair OooO0o0;
    public final MediaLoadData OooO0o;

    @Override
    public final void run() {
        int kind = this.OooO0OO;
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.OooO0Oo;
        MediaLoadData mediaLoadData = this.OooO0o;
        Pair pair = this.OooO0o0;
        // Kind 0 picks the first method; any other kind, including negatives, picks the second.
        switch (kind) {
            case 0:
                MediaSourceList.ForwardingEventListener.OooO(forwardingEventListener, pair, mediaLoadData);
                return;
            default:
                MediaSourceList.ForwardingEventListener.OooO0oo(forwardingEventListener, pair, mediaLoadData);
                return;
        }
    }
}
