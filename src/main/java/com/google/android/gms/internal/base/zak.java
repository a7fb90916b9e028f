/*
 * Passes the fixed value 10 to the SizeLimitedBase constructor and adds nothing else.
 */
package com.google.android.gms.internal.base;

import com.selvotia.songdownloadermp3downloader.SizeLimitedBase;

public final class zak extends SizeLimitedBase {
    public zak() {
        super(10);
    }
}
