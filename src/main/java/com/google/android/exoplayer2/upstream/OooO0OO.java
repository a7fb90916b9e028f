/*
 * Provides three ValuePredicate checks in one class. Tag 0 tests a String and tag 1 tests a
 * Map.Entry, both through DefaultHttpDataSource.NullFilteringHeadersMap. Any other tag hands a
 * String to StringCheck.test.
 */
package com.google.android.exoplayer2.upstream;

import com.selvotia.songdownloadermp3downloader.StringCheck;
import com.selvotia.songdownloadermp3downloader.ValuePredicate;

import java.util.Map;

public final class OooO0OO implements ValuePredicate {
    public final int OooO0OO;

    public OooO0OO(int i) {
        this.OooO0OO = i;
    }

    @Override // com.selvotia.songdownloadermp3downloader.ValuePredicate
    public final boolean apply(Object obj) {
        // The argument is cast inside each branch, so tag 1 needs a Map.Entry and every other tag
        // needs a String.
        switch (this.OooO0OO) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.OooO0O0((String) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.OooO0OO((Map.Entry) obj);
            default:
                return StringCheck.test((String) obj);
        }
    }
}
