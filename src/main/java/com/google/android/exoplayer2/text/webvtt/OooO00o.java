/*
 * Selects one of two orderings by a fixed integer tag. Tag 0 compares WebvttCueParser.Element
 * pairs, and any other tag compares WebvttCueInfo pairs through WebvttSubtitle.
 */
package com.google.android.exoplayer2.text.webvtt;

import java.util.Comparator;

public final class OooO00o implements Comparator {
    public final int OooO0OO;

    public OooO00o(int i) {
        this.OooO0OO = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Each branch casts its arguments, so passing the wrong type for the tag throws
        // ClassCastException.
        switch (this.OooO0OO) {
            case 0:
                return WebvttCueParser.Element.OooO00o((WebvttCueParser.Element) obj, (WebvttCueParser.Element) obj2);
            default:
                return WebvttSubtitle.OooO00o((WebvttCueInfo) obj, (WebvttCueInfo) obj2);
        }
    }
}
