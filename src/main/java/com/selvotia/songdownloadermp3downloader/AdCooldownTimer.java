package com.selvotia.songdownloadermp3downloader;

import android.os.CountDownTimer;

/** After an interstitial closes: none shows again until the cooldown is over. */
public final class AdCooldownTimer extends CountDownTimer {
    public AdCooldownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        InterstitialAdManager.isAdShowing = false;
    }
}
