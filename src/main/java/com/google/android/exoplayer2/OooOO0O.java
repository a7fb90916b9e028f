/*
 * Acts as a per-listener event, an EventCallback and an end-of-iteration event around one stored
 * value of no fixed type. The per-listener invoke casts that value to the type the kind number
 * expects, from audio attributes through video size to Tracks, and forwards it with the listener
 * to a static handler. The end-of-iteration invoke ignores the kind and always treats the value as
 * a SimpleBasePlayer, passing it with the listener and the FlagSet.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.selvotia.songdownloadermp3downloader.EventCallback;

import java.util.List;

public final class OooOO0O implements ListenerSet.Event, EventCallback, ListenerSet.IterationFinishedEvent {
    // Selects which of the merged callbacks this instance runs.
    public final int OooO0OO;

    public OooOO0O(Object value, int kind) {
        this.OooO0OO = kind;
        this.OooO0Oo = value;
    }

    public final Object OooO0Oo;

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        Object value = this.OooO0Oo;
        // Kinds 0 to 7 each expect a specific value type, and kind 8 or any other number expects
        // Tracks. For example, an instance built as (videoSize, 7) reaches the VideoSize handler,
        // while (videoSize, 8) throws ClassCastException on the first listener.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooO((AudioAttributes) value, (Player.Listener) obj);
                return;
            case 1:
                ExoPlayerImpl.OooOoO0((TrackSelectionParameters) value, (Player.Listener) obj);
                return;
            case 2:
                // The list is passed as a raw type, so its element type is not checked here.
                ExoPlayerImpl.ComponentListener.OooO00o((List) value, (Player.Listener) obj);
                return;
            case 3:
                ExoPlayerImpl.ComponentListener.OooO0Oo((CueGroup) value, (Player.Listener) obj);
                return;
            case 4:
                // Here the stored value is itself a ComponentListener, not a payload object.
                ExoPlayerImpl.ComponentListener.OooO0oO((ExoPlayerImpl.ComponentListener) value, (Player.Listener) obj);
                return;
            case 5:
                ExoPlayerImpl.ComponentListener.OooO0O0((Metadata) value, (Player.Listener) obj);
                return;
            case 6:
                ExoPlayerImpl.ComponentListener.OooO0OO((DeviceInfo) value, (Player.Listener) obj);
                return;
            case 7:
                ExoPlayerImpl.ComponentListener.OooO0oo((VideoSize) value, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.Ooooo00((Tracks) value, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // Instances used in this role must be built with a SimpleBasePlayer value; the kind number
        // plays no part.
        SimpleBasePlayer.Ooooooo((SimpleBasePlayer) this.OooO0Oo, (Player.Listener) obj, flagSet);
    }
}
