package com.selvotia.songdownloadermp3downloader;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs a named analytics event with no parameters. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(FirebaseAnalytics analytics, String name) {
        analytics.logEvent(name, new Bundle());
    }
}
