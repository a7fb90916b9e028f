/*
 * Builds a CmcdConfiguration from a new random UUID string, the item's mediaId (or an empty string
 * when that is null), and a new CmcdConfiguration$Factory$1 instance.
 */
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.MediaItem;

import java.util.UUID;

public abstract class OooO0O0 {
    public static CmcdConfiguration OooO00o(MediaItem mediaItem) {
        String str = mediaItem.mediaId;
        return new CmcdConfiguration(UUID.randomUUID().toString(), str == null ? "" : str, new CmcdConfiguration$Factory$1());
    }
}
