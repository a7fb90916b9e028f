/*
 * Reacts to Play Core in-app update progress for MainActivity: once the update has been fully
 * downloaded, it shows a persistent Snackbar whose RESTART action hands control to a
 * MainMenuClickListener built with id 9.
 */
package com.selvotia.songdownloadermp3downloader;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity mainActivity = this.activity;
        NullChecks.checkNotNullParameter(mainActivity, "this$0");
        NullChecks.checkNotNullParameter(installState, "state");
        if (installState.installStatus() == 2) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        }
        // Status 11 is InstallStatus.DOWNLOADED. The bar is attached to android.R.id.content
        // (16908290) with duration -2, Snackbar.LENGTH_INDEFINITE, so it stays until the user acts
        // or code dismisses it.
        if (installState.installStatus() == 11) {
            Snackbar make = Snackbar.make(mainActivity.findViewById(16908290), "App Update Alomost done.", -2);
            NullChecks.checkNotNullExpressionValue(make, "make(...)");
            make.setAction("RESTART", new MainMenuClickListener(mainActivity, 9));
            make.setActionTextColor(mainActivity.getResources().getColor(R.color.maincolor));
            make.show();
        }
    }
}
