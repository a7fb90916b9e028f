/*
 * Adapts one of two SubtitleViewUtils checks to ValuePredicate. Tag 0 uses OooO0O0, any other tag
 * uses OooO00o, and the object is passed on uncast.
 */
package com.google.android.exoplayer2.ui;

import com.selvotia.songdownloadermp3downloader.ValuePredicate;

public final class OooO implements ValuePredicate {
    public final int OooO0OO;

    public OooO(int i) {
        this.OooO0OO = i;
    }

    @Override // com.selvotia.songdownloadermp3downloader.ValuePredicate
    public final boolean apply(Object obj) {
        switch (this.OooO0OO) {
            case 0:
                return SubtitleViewUtils.OooO0O0(obj);
            default:
                return SubtitleViewUtils.OooO00o(obj);
        }
    }
}
