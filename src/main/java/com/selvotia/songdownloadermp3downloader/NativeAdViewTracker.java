/*
 * Overrides the mediation mapper's view tracking. It checks the container first by its type, then
 * through a static map lookup keyed by the container view.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.View;

import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdViewTracker extends UnifiedNativeAdMapper {

    @Override
    public final void trackViews(View container, Map clickableAssetViews, Map nonClickableAssetViews) {
        if (container instanceof zzg) {
            zzg templateView = (zzg) container;
            throw null;
        }
        // Reached only when the container is not a zzg; a null lookup result returns normally.
        zze templateView = (zze) zze.zza.get(container);
        if (templateView != null) {
            throw null;
        }
    }
}
