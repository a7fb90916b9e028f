/*
 * One Comparator class serves many orderings used by track selection, and the int given to the
 * constructor picks which static comparison every compare call runs. Tags 0 to 2 compare lists for
 * video, audio or text track infos. Tags 3 to 8 compare VideoTrackInfo objects with one of two
 * routines. Tag 9 compares Format objects through BaseTrackSelection, tag 10 compares Integers,
 * and any other tag compares Integers with a second routine.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;
import java.util.List;

public final class OooO00o implements Comparator {
    /**
     * Fixed at construction, this decides which branch compare takes and so which type both
     * arguments must have.
     */
    public final int OooO0OO;

    public OooO00o(int i) {
        this.OooO0OO = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Arguments are cast inside each branch, so a tag that does not match the element type
        // throws ClassCastException. For example, tag 9 given two Integers fails at the Format
        // cast.
        switch (this.OooO0OO) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) obj, (List) obj2);
            case 2:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) obj, (List) obj2);
            case 3:
                return DefaultTrackSelector.VideoTrackInfo.OooO0O0((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 4:
                return DefaultTrackSelector.VideoTrackInfo.OooO0O0((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 5:
                return DefaultTrackSelector.VideoTrackInfo.OooO0O0((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 6:
                return DefaultTrackSelector.VideoTrackInfo.OooO00o((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 7:
                return DefaultTrackSelector.VideoTrackInfo.OooO00o((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 8:
                return DefaultTrackSelector.VideoTrackInfo.OooO00o((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 9:
                return BaseTrackSelection.OooO00o((Format) obj, (Format) obj2);
            case 10:
                return DefaultTrackSelector.OooO0Oo((Integer) obj, (Integer) obj2);
            // Covers tag 11 and every value outside 0 to 10, including negatives, always treating
            // both arguments as Integers.
            default:
                return DefaultTrackSelector.OooO0OO((Integer) obj, (Integer) obj2);
        }
    }
}
