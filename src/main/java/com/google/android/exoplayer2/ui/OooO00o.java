/*
 * Orders SpannedToHtmlConverter.SpanInfo values with one of two static comparisons chosen by the
 * constructor tag. Tag 0 selects OooO00o and any other value selects OooO0O0.
 */
package com.google.android.exoplayer2.ui;

import java.util.Comparator;

public final class OooO00o implements Comparator {
    public final int OooO0OO;

    public OooO00o(int i) {
        this.OooO0OO = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.OooO0OO;
        // Both arguments are cast before the switch, so input that is not a SpanInfo fails
        // whichever tag is set.
        SpannedToHtmlConverter.SpanInfo spanInfo = (SpannedToHtmlConverter.SpanInfo) obj;
        SpannedToHtmlConverter.SpanInfo spanInfo2 = (SpannedToHtmlConverter.SpanInfo) obj2;
        switch (i) {
            case 0:
                return SpannedToHtmlConverter.SpanInfo.OooO00o(spanInfo, spanInfo2);
            default:
                return SpannedToHtmlConverter.SpanInfo.OooO0O0(spanInfo, spanInfo2);
        }
    }
}
