/*
 * Thin static adapters over the platform media metrics builders, JobInfo, and PackageManager
 * checksum requests. The factories create empty builders. The apply methods stamp a fixed player
 * name or version and return the same builder for chaining. The set methods forward one value
 * without checks. Callers create a builder here, pass it through the setters, then build it
 * themselves.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzath;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MetricsBuilders {
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int goes straight to the TrackChangeEvent.Builder constructor as its track type.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    /**
     * applyExoPlayerVersion and applyMedia3Version both write setPlayerVersion, so whichever runs
     * last on a builder wins.
     */
    public static PlaybackMetrics.Builder applyExoPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.19.1");
    }

    public static PlaybackMetrics.Builder applyMedia3Name(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder applyMedia3Version(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.0.1");
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Requests checksums for the named package without split APKs, passing the caller's
     * certificate list and listener as given. A missing package or an unencodable certificate
     * surfaces as one of the declared exceptions.
     */
    public static void requestChecksums(PackageManager manager, String packageName, ArrayList list, zzath listener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        manager.requestChecksums(packageName, false, 8, list, listener);
    }

    /**
     * These setters do no range checks of their own; any checks are left to the platform builder.
     */
    public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long l) {
        builder.setMediaDurationMillis(l);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int i) {
        builder.setPlaybackType(i);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long l) {
        builder.setNetworkTransferDurationMillis(l);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int i) {
        builder.setAudioUnderrunCount(i);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesPlayed(i);
    }
}
