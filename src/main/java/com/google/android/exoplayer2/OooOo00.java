/*
 * Runnable carrying only a ForwardingEventListener and a Pair, which it passes to one of four
 * static ForwardingEventListener methods chosen by the kind number.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

public final class OooOo00 implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int OooO0OO;

    public OooOo00(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = forwardingEventListener;
        this.OooO0o0 = pair;
    }

    public final MediaSourceList.ForwardingEventListener OooO0Oo;
    public final Pair OooO0o0;

    @Override
    public final void run() {
        int kind = this.OooO0OO;
        Pair pair = this.OooO0o0;
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.OooO0Oo;
        // Kinds 0, 1 and 2 each have their own method; 3 and any other number, including
        // negatives, use the default. Because no load data is captured, these methods receive only
        // the listener and the pair.
        switch (kind) {
            case 0:
                MediaSourceList.ForwardingEventListener.OooOO0o(forwardingEventListener, pair);
                return;
            case 1:
                MediaSourceList.ForwardingEventListener.OooO0Oo(forwardingEventListener, pair);
                return;
            case 2:
                MediaSourceList.ForwardingEventListener.OooO0O0(forwardingEventListener, pair);
                return;
            default:
                MediaSourceList.ForwardingEventListener.OooO0oO(forwardingEventListener, pair);
                return;
        }
    }
}
