/*
 * Counts seconds for the ads-key load on GetKeyData's handler. It reposts itself every 1000 ms and
 * adds one to the shared second count only while getDataload is true. When the count reaches 120
 * it logs a timeout and calls stoptime instead of reposting.
 */
package com.selvotia.songdownloadermp3downloader.ads.adsData;

import android.os.Bundle;
import android.os.Handler;

import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.NullChecks;


public final class GetKeyDataStarttimeClosure implements Runnable {
    @Override
    public void run() {
        // The exact-equality test works because the count only rises by one per tick. While
        // getDataload is false the count holds still and the runnable keeps reposting.
        if (GetKeyData.INSTANCE.getSecondset() == 120) {
            AppContextHolder.getAnalytics().logEvent("GETADSKEY_120_TIMEOUT", new Bundle());
            GetKeyData.INSTANCE.stoptime();
            return;
        }
        if (GetKeyData.INSTANCE.getDataload()) {
            GetKeyData.INSTANCE.setSecondset(GetKeyData.INSTANCE.getSecondset() + 1);
        }
        Handler handlerads = GetKeyData.INSTANCE.getHandlerads();
        NullChecks.checkNotNull(handlerads);
        handlerads.postDelayed(this, 1000);
    }
}
