/*
 * Serves two roles keyed by one kind number: a ListenerSet event with no payload, and a
 * Bundleable.Creator that rebuilds a Bundleable from an Android Bundle. In invoke, only kind 0
 * reaches ExoPlayerImpl. In fromBundle, the listed numbers 1 to 28, skipping 3 and 22, each pick a
 * static factory or constructor of the matching type.
 */
package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.util.ListenerSet;

public final class OooOO0o implements ListenerSet.Event, Bundleable.Creator {
    // Selects which listener callback or bundle creator this instance runs.
    public final int OooO0OO;

    /**
     * Only the kind is stored; no player or value is captured, so event callbacks get nothing
     * beyond the listener.
     */
    public OooOO0o(int kind) {
        this.OooO0OO = kind;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO0OO;
        Player.Listener listener = (Player.Listener) obj;
        // Kind 0 hands the listener to ExoPlayerImpl; every other kind, case 3 included, calls
        // onRenderedFirstFrame directly on the listener.
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooOOoo(listener);
                return;
            case 3:
                listener.onRenderedFirstFrame();
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Each case returns the object decoded from the bundle by that type's factory. For
        // example, kind 17 calls the PlaybackException constructor directly, while kind 12 uses
        // StreamKey.fromBundle.
        switch (this.OooO0OO) {
            case 1:
                return DeviceInfo.OooO00o(bundle);
            case 2:
                return ExoPlaybackException.OooO00o(bundle);
            case 4:
                return Format.OooO00o(bundle);
            case 5:
                return HeartRating.OooO0O0(bundle);
            case 6:
                return MediaItem.OooO00o(bundle);
            case 7:
                return MediaItem.AdsConfiguration.OooO00o(bundle);
            case 8:
                return MediaItem.ClippingConfiguration.OooO00o(bundle);
            case 9:
                return MediaItem.DrmConfiguration.OooO00o(bundle);
            case 10:
                return MediaItem.LiveConfiguration.OooO00o(bundle);
            case 11:
                return MediaItem.LocalConfiguration.OooO00o(bundle);
            case 12:
                return StreamKey.fromBundle(bundle);
            case 13:
                return MediaItem.RequestMetadata.OooO00o(bundle);
            case 14:
                return MediaItem.SubtitleConfiguration.OooO00o(bundle);
            case 15:
                return MediaMetadata.OooO00o(bundle);
            case 16:
                return PercentageRating.OooO0O0(bundle);
            case 17:
                return new PlaybackException(bundle);
            case 18:
                return PlaybackParameters.OooO00o(bundle);
            case 19:
                return Player.Commands.OooO00o(bundle);
            case 20:
                return Player.PositionInfo.OooO00o(bundle);
            case 21:
                return Rating.OooO00o(bundle);
            case 23:
                return StarRating.OooO0O0(bundle);
            case 24:
                return ThumbRating.OooO0O0(bundle);
            case 25:
                return Timeline.OooO00o(bundle);
            case 26:
                return Timeline.Period.OooO00o(bundle);
            case 27:
                return Timeline.Window.OooO00o(bundle);
            case 28:
                return Tracks.OooO00o(bundle);
            // Kind 29 and any unlisted number, such as 0, 3 or 22, reach this default and decode a
            // Tracks.Group from the bundle.
            default:
                return Tracks.Group.OooO00o(bundle);
        }
    }
}
