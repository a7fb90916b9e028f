package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

/** The default methods of ExoPlayer's Player.Listener, which the listeners forward to: they do nothing with the event. */
public final class PlayerListenerDefaults {
    private PlayerListenerDefaults() {
    }

    public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    public static void onAudioSessionIdChanged(Player.Listener listener, int i) {
    }

    public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
    }

    public static void onCues(Player.Listener listener, CueGroup cueGroup) {
    }

    public static void onCues(Player.Listener listener, List list) {
    }

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void onDeviceVolumeChanged(Player.Listener listener, int i, boolean z) {
    }

    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void onIsLoadingChanged(Player.Listener listener, boolean z) {
    }

    public static void onIsPlayingChanged(Player.Listener listener, boolean z) {
    }

    public static void onLoadingChanged(Player.Listener listener, boolean z) {
    }

    public static void onMaxSeekToPreviousPositionChanged(Player.Listener listener, long j) {
    }

    public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int i) {
    }

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean z, int i) {
    }

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, int i) {
    }

    public static void onPlayerError(Player.Listener listener, PlaybackException playbackException) {
    }

    public static void onPlayerErrorChanged(Player.Listener listener, PlaybackException playbackException) {
    }

    public static void onPlayerStateChanged(Player.Listener listener, boolean z, int i) {
    }

    public static void onPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onPositionDiscontinuity(Player.Listener listener, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    public static void onPositionDiscontinuity(Player.Listener listener, int i) {
    }

    public static void onRenderedFirstFrame(Player.Listener listener) {
    }

    public static void onRepeatModeChanged(Player.Listener listener, int i) {
    }

    public static void onSeekBackIncrementChanged(Player.Listener listener, long j) {
    }

    public static void onSeekForwardIncrementChanged(Player.Listener listener, long j) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean z) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean z) {
    }

    public static void onSurfaceSizeChanged(Player.Listener listener, int i, int i2) {
    }

    public static void onTimelineChanged(Player.Listener listener, Timeline timeline, int i) {
    }

    public static void onTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void onTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void onVolumeChanged(Player.Listener listener, float f) {
    }
}
