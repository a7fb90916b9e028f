/*
 * Click listener that hands its stored StyledPlayerControlViewLayoutManager and the clicked view
 * to the manager's static OooO method.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

public final class OooO0oo implements View.OnClickListener {
    public final int OooO0OO;
    public final StyledPlayerControlViewLayoutManager OooO0Oo;

    public OooO0oo(StyledPlayerControlViewLayoutManager styledPlayerControlViewLayoutManager, int i) {
        this.OooO0OO = i;
        this.OooO0Oo = styledPlayerControlViewLayoutManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches call the same method with the same arguments, so the tag does not change
        // behaviour and any int value works.
        switch (this.OooO0OO) {
            case 0:
                StyledPlayerControlViewLayoutManager.OooO(this.OooO0Oo, view);
                return;
            default:
                StyledPlayerControlViewLayoutManager.OooO(this.OooO0Oo, view);
                return;
        }
    }
}
