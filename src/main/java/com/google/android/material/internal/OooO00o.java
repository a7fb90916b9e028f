/*
 * Implements MultiViewUpdateListener.Listener by forwarding each animation frame and its target
 * view to one of four static MultiViewUpdateListener methods, picked by the constructor tag. Tags
 * 0 and 1 map to OooO0Oo, tags 2 and 5 to OooO00o, and tags 3 and 4 to OooO0O0. Tag 6 and any
 * other value map to OooO0OO.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class OooO00o implements MultiViewUpdateListener.Listener {
    /**
     * Fixed after construction, so one listener applies the same update method to every view it
     * receives.
     */
    public final int OooO00o;

    public OooO00o(int i) {
        this.OooO00o = i;
    }

    @Override // com.google.android.material.internal.MultiViewUpdateListener.Listener
    public final void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        // No cast is needed because both arguments already have the interface's types; the tag
        // changes only which method is called.
        switch (this.OooO00o) {
            case 0:
                MultiViewUpdateListener.OooO0Oo(valueAnimator, view);
                return;
            case 1:
                MultiViewUpdateListener.OooO0Oo(valueAnimator, view);
                return;
            case 2:
                MultiViewUpdateListener.OooO00o(valueAnimator, view);
                return;
            case 3:
                MultiViewUpdateListener.OooO0O0(valueAnimator, view);
                return;
            case 4:
                MultiViewUpdateListener.OooO0O0(valueAnimator, view);
                return;
            case 5:
                MultiViewUpdateListener.OooO00o(valueAnimator, view);
                return;
            case 6:
                MultiViewUpdateListener.OooO0OO(valueAnimator, view);
                return;
            default:
                MultiViewUpdateListener.OooO0OO(valueAnimator, view);
                return;
        }
    }
}
