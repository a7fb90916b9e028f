/*
 * Supplies a value on demand from one stored target. For kind 0 it asks ExoPlayerImplInternal for
 * it; for other kinds it reads the AtomicBoolean's current value.
 */
package com.google.android.exoplayer2;

import com.selvotia.songdownloadermp3downloader.ObjectSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OooOOOo implements ObjectSupplier {
    // Selects which of the merged suppliers this instance runs.
    public final int OooO0OO;

    public OooOOOo(Object target, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = target;
    }

    public final Object OooO0Oo;

    @Override
    public final Object get() {
        int kind = this.OooO0OO;
        Object target = this.OooO0Oo;
        switch (kind) {
            case 0:
                return ExoPlayerImplInternal.OooO00o((ExoPlayerImplInternal) target);
            default:
                // The boolean is read at each get call, not at construction, and is returned boxed
                // as a Boolean.
                return ((AtomicBoolean) target).get();
        }
    }
}
