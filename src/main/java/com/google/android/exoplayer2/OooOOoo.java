/*
 * Defers a load notification as a Runnable. It captures a ForwardingEventListener, a Pair, a
 * LoadEventInfo and a MediaLoadData and, when run, passes all four to one of three static
 * ForwardingEventListener methods picked by the kind number. Because the fields have fixed types,
 * wrong argument types fail at compile time rather than when the task runs.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

public final class OooOOoo implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int OooO0OO;

    public OooOOoo(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = forwardingEventListener;
        this.OooO0o0 = pair;
        this.OooO0o = loadEventInfo;
        this.OooO0oO = mediaLoadData;
    }

    public final MediaSourceList.ForwardingEventListener OooO0Oo;
    public final Pair OooO0o0;
    public final LoadEventInfo OooO0o;
    public final MediaLoadData OooO0oO;

    @Override
    public final void run() {
        int kind = this.OooO0OO;
        Pair pair = this.OooO0o0;
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.OooO0Oo;
        MediaLoadData mediaLoadData = this.OooO0oO;
        LoadEventInfo loadEventInfo = this.OooO0o;
        // Kinds 0 and 1 select their own methods; kind 2 and every other value fall to the
        // default. Each method receives the same four arguments in the same order, so only the
        // target method differs.
        switch (kind) {
            case 0:
                MediaSourceList.ForwardingEventListener.OooO0o0(forwardingEventListener, pair, loadEventInfo, mediaLoadData);
                return;
            case 1:
                MediaSourceList.ForwardingEventListener.OooOO0(forwardingEventListener, pair, loadEventInfo, mediaLoadData);
                return;
            default:
                MediaSourceList.ForwardingEventListener.OooO0OO(forwardingEventListener, pair, loadEventInfo, mediaLoadData);
                return;
        }
    }
}
