/*
 * Wraps an action on a StyledPlayerControlViewLayoutManager as a Runnable, so it can be posted or
 * scheduled and run later. The tag set at construction picks one of seven static methods, each
 * receiving the same stored manager. Tags 0 to 5 map to distinct methods, and every other value
 * falls through to OooO0o.
 */
package com.google.android.exoplayer2.ui;

public final class OooO0o0 implements Runnable {
    public final int OooO0OO;
    /**
     * Held with its concrete type, so unlike the listeners that store an Object, run performs no
     * cast and cannot fail on a type mismatch.
     */
    public final StyledPlayerControlViewLayoutManager OooO0Oo;

    public OooO0o0(StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager, int i) {
        this.OooO0OO = i;
        this.OooO0Oo = styledPlayerControlViewLayoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.OooO0OO;
        StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager = this.OooO0Oo;
        // Every run of one instance takes the same branch, since the tag never changes after
        // construction.
        switch (i) {
            case 0:
                StyledPlayerControlViewLayoutManager.OooO0o0(styledPlayerControlViewLayoutManager);
                return;
            case 1:
                StyledPlayerControlViewLayoutManager.OooO0OO(styledPlayerControlViewLayoutManager);
                return;
            case 2:
                StyledPlayerControlViewLayoutManager.OooOO0(styledPlayerControlViewLayoutManager);
                return;
            case 3:
                StyledPlayerControlViewLayoutManager.OooO0oo(styledPlayerControlViewLayoutManager);
                return;
            case 4:
                StyledPlayerControlViewLayoutManager.OooOO0o(styledPlayerControlViewLayoutManager);
                return;
            case 5:
                StyledPlayerControlViewLayoutManager.OooO00o(styledPlayerControlViewLayoutManager);
                return;
            default:
                StyledPlayerControlViewLayoutManager.OooO0o(styledPlayerControlViewLayoutManager);
                return;
        }
    }
}
