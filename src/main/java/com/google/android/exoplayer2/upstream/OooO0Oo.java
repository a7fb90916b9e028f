/*
 * Compares SlidingPercentile.Sample pairs with one of two SlidingPercentile routines. Tag 0 uses
 * OooO00o and any other value uses OooO0O0.
 */
package com.google.android.exoplayer2.upstream;

import java.util.Comparator;

public final class OooO0Oo implements Comparator {
    public final int OooO0OO;

    public OooO0Oo(int i) {
        this.OooO0OO = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.OooO0OO;
        // Both casts happen before the switch, so both arguments must be Samples whichever tag is
        // set.
        SlidingPercentile.Sample sample = (SlidingPercentile.Sample) obj;
        SlidingPercentile.Sample sample2 = (SlidingPercentile.Sample) obj2;
        switch (i) {
            case 0:
                return SlidingPercentile.OooO00o(sample, sample2);
            default:
                return SlidingPercentile.OooO0O0(sample, sample2);
        }
    }
}
