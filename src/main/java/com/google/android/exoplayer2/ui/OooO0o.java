/*
 * Forwards each ValueAnimator frame to a static update method chosen by the constructor tag,
 * together with the stored target. Tags 0 to 3 pass a StyledPlayerControlViewLayoutManager to four
 * different methods, and any other tag passes a DefaultTimeBar. One class thus serves as the
 * update listener for several separate animations.
 */
package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;

public final class OooO0o implements ValueAnimator.AnimatorUpdateListener {
    public final int OooO00o;
    public final Object OooO0O0;

    /**
     * The target's type must agree with the tag. For tag 4 or above it must be a DefaultTimeBar,
     * otherwise the first animation frame throws ClassCastException.
     */
    public OooO0o(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0O0 = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.OooO00o;
        Object obj = this.OooO0O0;
        switch (i) {
            case 0:
                StyledPlayerControlViewLayoutManager.OooO0O0((StyledPlayerControlViewLayoutManager) obj, valueAnimator);
                return;
            case 1:
                StyledPlayerControlViewLayoutManager.OooOOO0((StyledPlayerControlViewLayoutManager) obj, valueAnimator);
                return;
            case 2:
                StyledPlayerControlViewLayoutManager.OooO0Oo((StyledPlayerControlViewLayoutManager) obj, valueAnimator);
                return;
            case 3:
                StyledPlayerControlViewLayoutManager.OooO0oO((StyledPlayerControlViewLayoutManager) obj, valueAnimator);
                return;
            default:
                DefaultTimeBar.OooO00o((DefaultTimeBar) obj, valueAnimator);
                return;
        }
    }
}
