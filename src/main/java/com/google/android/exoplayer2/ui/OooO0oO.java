/*
 * Forwards layout changes to a StyledPlayerControlViewLayoutManager for tag 0, or to a
 * StyledPlayerControlView for any other tag. The view and all eight bounds values are passed on
 * unchanged.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

public final class OooO0oO implements View.OnLayoutChangeListener {
    public final int OooO0OO;
    public final Object OooO0Oo;

    public OooO0oO(Object obj, int i) {
        this.OooO0OO = i;
        this.OooO0Oo = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i5, int i7, int i8, int i9, int i10, int i11) {
        switch (this.OooO0OO) {
            case 0:
                StyledPlayerControlViewLayoutManager.OooOO0O((StyledPlayerControlViewLayoutManager) this.OooO0Oo, view, i, i2, i5, i7, i8, i9, i10, i11);
                return;
            default:
                StyledPlayerControlView.OooO0OO((StyledPlayerControlView) this.OooO0Oo, view, i, i2, i5, i7, i8, i9, i10, i11);
                return;
        }
    }
}
