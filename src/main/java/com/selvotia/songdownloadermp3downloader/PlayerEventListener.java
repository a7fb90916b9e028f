package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public final class PlayerEventListener implements Player.Listener {

    public PlayerEventListener(OnlineMusicPlayerActivity activity) {
        this.activity = activity;
    }

    public final OnlineMusicPlayerActivity activity;

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerListenerDefaults.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        PlayerListenerDefaults.onAudioSessionIdChanged(this, i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerListenerDefaults.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(List list) {
        PlayerListenerDefaults.onCues(this, list);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        PlayerListenerDefaults.onCues(this, cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerListenerDefaults.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        PlayerListenerDefaults.onDeviceVolumeChanged(this, i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerListenerDefaults.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        PlayerListenerDefaults.onIsLoadingChanged(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        PlayerListenerDefaults.onIsPlayingChanged(this, z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        PlayerListenerDefaults.onLoadingChanged(this, z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        PlayerListenerDefaults.onMaxSeekToPreviousPositionChanged(this, j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerListenerDefaults.onMediaItemTransition(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerDefaults.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        PlayerListenerDefaults.onMetadata(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerListenerDefaults.onPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerListenerDefaults.onPlaybackParametersChanged(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 3) {
            MiniPlayerBinding miniPlayerBinding = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding);
            miniPlayerBinding.loadingView.setVisibility(8);
            SimpleExoPlayer simpleExoPlayer = this.activity.player;
            NullChecks.checkNotNull(simpleExoPlayer);
            long duration = simpleExoPlayer.getDuration();
            SimpleExoPlayer simpleExoPlayer2 = this.activity.player;
            NullChecks.checkNotNull(simpleExoPlayer2);
            int currentPosition = (int) simpleExoPlayer2.getCurrentPosition();
            MiniPlayerBinding miniPlayerBinding2 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding2);
            miniPlayerBinding2.seekBar.setMax((int) duration);
            MiniPlayerBinding miniPlayerBinding3 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding3);
            miniPlayerBinding3.seekBar.setProgress(currentPosition);
            MiniPlayerBinding miniPlayerBinding4 = this.activity.miniPlayerBinding;
            NullChecks.checkNotNull(miniPlayerBinding4);
            miniPlayerBinding4.totalTimeText.setText(this.activity.formatDuration(duration));
        }

        if (state == 4) {
            ArrayList songList = AppSettings.songList;
            NullChecks.checkNotNull(songList);
            if (this.activity.currentPosition < songList.size() - 1) {
                this.activity.currentPosition = this.activity.currentPosition + 1;
                this.activity.startPlayback();
            } else {
                this.activity.onBackPressed();
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        PlayerListenerDefaults.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        PlayerListenerDefaults.onPlayerError(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        PlayerListenerDefaults.onPlayerErrorChanged(this, playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        PlayerListenerDefaults.onPlayerStateChanged(this, z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerListenerDefaults.onPlaylistMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerListenerDefaults.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        PlayerListenerDefaults.onPositionDiscontinuity(this, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerListenerDefaults.onRenderedFirstFrame(this);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        PlayerListenerDefaults.onRepeatModeChanged(this, i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        PlayerListenerDefaults.onSeekBackIncrementChanged(this, j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        PlayerListenerDefaults.onSeekForwardIncrementChanged(this, j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        PlayerListenerDefaults.onShuffleModeEnabledChanged(this, z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        PlayerListenerDefaults.onSkipSilenceEnabledChanged(this, z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        PlayerListenerDefaults.onSurfaceSizeChanged(this, i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerListenerDefaults.onTimelineChanged(this, timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        PlayerListenerDefaults.onTrackSelectionParametersChanged(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerListenerDefaults.onTracksChanged(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerListenerDefaults.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        PlayerListenerDefaults.onVolumeChanged(this, f);
    }
}
