// Plain stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): called members only; no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdError extends AdError {
    /** The SDK's ERROR_CODE_NO_FILL. */
    static final int NO_FILL = 3;

    LoadAdError() {
        super(NO_FILL, "No fill.");
    }

    /** Every load ends here: the failure is delivered on the main looper, as the SDK does. */
    public static void postNoFill(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(new LoadAdError()));
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
