/*
 * Ignores both the media period and the requested list, and always returns an immutable empty list
 * of stream keys.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class PeriodHelper {
    public static List emptyStreamKeys(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
