/*
 * Routes a view click to a static handler in StyledPlayerControlView, passing along the stored
 * target object and the clicked view. Tag 0 goes to the audio track adapter, tag 1 to a settings
 * view holder, and any other value to the text track adapter.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

public final class OooO0O0 implements View.OnClickListener {
    public final int OooO0OO;
    public final Object OooO0Oo;

    /**
     * The object must be the type the tag expects, because onClick casts it. A mismatch fails only
     * when a click arrives, not here.
     */
    public OooO0O0(Object obj, int i) {
        this.OooO0OO = i;
        this.OooO0Oo = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.OooO0OO;
        Object obj = this.OooO0Oo;
        switch (i) {
            case 0:
                StyledPlayerControlView.AudioTrackSelectionAdapter.OooO0O0((StyledPlayerControlView.AudioTrackSelectionAdapter) obj, view);
                return;
            case 1:
                StyledPlayerControlView.SettingViewHolder.OooO00o((StyledPlayerControlView.SettingViewHolder) obj, view);
                return;
            default:
                StyledPlayerControlView.TextTrackSelectionAdapter.OooO0O0((StyledPlayerControlView.TextTrackSelectionAdapter) obj, view);
                return;
        }
    }
}
