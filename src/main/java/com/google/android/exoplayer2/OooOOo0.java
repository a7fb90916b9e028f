/*
 * Runnable that stores three untyped arguments and, when run, casts them and calls either a
 * MediaPeriodQueue helper or a MediaSourceList.ForwardingEventListener helper, chosen by the kind
 * number.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

import com.google.android.exoplayer2.source.MediaSource;
import com.selvotia.songdownloadermp3downloader.ListBuilder;

public final class OooOOo0 implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int OooO0OO;

    public OooOOo0(Object owner, Object argument, Object extra, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = owner;
        this.OooO0o0 = argument;
        this.OooO0o = extra;
    }

    public final Object OooO0o0;
    public final Object OooO0Oo;
    public final Object OooO0o;

    @Override
    public final void run() {
        int kind = this.OooO0OO;
        Object extra = this.OooO0o;
        Object argument = this.OooO0o0;
        Object owner = this.OooO0Oo;
        // Kind 0 needs a MediaPeriodQueue, a ListBuilder and a MediaPeriodId, in that order; any
        // other kind needs a ForwardingEventListener, a Pair and an Exception. A null third
        // argument passes the cast, since casting null never fails.
        switch (kind) {
            case 0:
                MediaPeriodQueue.OooO00o((MediaPeriodQueue) owner, (ListBuilder) argument, (MediaSource.MediaPeriodId) extra);
                return;
            default:
                MediaSourceList.ForwardingEventListener.OooOO0O((MediaSourceList.ForwardingEventListener) owner, (Pair) argument, (Exception) extra);
                return;
        }
    }
}
