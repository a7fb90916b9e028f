/*
 * Runs one small action chosen by an integer id, and is meant to be posted as a delayed Runnable,
 * for example through Handler.postDelayed. Id 3 sets OpenAppManager.isAdDisabled and wasShowingAd.
 * Id 10 hands CacheRefreshTask.INSTANCE to PermissionHelper.runTask. Every other id, including any
 * value outside 0 to 28, sets OpenAppManager.isShowingAd to true. These flags are static fields,
 * so the change is seen by every reader of OpenAppManager, and it happens when the posted task
 * runs rather than when it is created.
 */
package com.selvotia.songdownloadermp3downloader;

import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

public final class DelayedAdFlagSetter implements Runnable {
    /**
     * Set once at construction and the only input run reads, so an instance performs the same
     * action every time it runs.
     */
    public final int taskId;

    public DelayedAdFlagSetter(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Almost every case does the same thing, and only ids 3 and 10 differ; a new id that
        // should set isShowingAd needs no case of its own because default already does that.
        switch (this.taskId) {
            case 0: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 1: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 2: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 3: {
                // Sets both flags together and leaves isShowingAd untouched, unlike the other ids
                // that reach OpenAppManager.
                OpenAppManager.isAdDisabled = true;
                OpenAppManager.wasShowingAd = true;
                return;
            }
            case 4: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 5: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 6: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 7: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 8: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 9:
                OpenAppManager.isShowingAd = true;
                return;
            case 10:
                // The only id that does not touch OpenAppManager; it delegates the refresh work to
                // PermissionHelper.runTask.
                PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                return;
            case 11: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 12: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 13: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 14: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 15: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 16: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 17:
                OpenAppManager.isShowingAd = true;
                return;
            case 18:
                OpenAppManager.isShowingAd = true;
                return;
            case 19:
                OpenAppManager.isShowingAd = true;
                return;
            case 20:
                OpenAppManager.isShowingAd = true;
                return;
            case 21: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 22: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 23: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 24: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 25: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 26: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 27:
                OpenAppManager.isShowingAd = true;
                return;
            case 28: {
                OpenAppManager.isShowingAd = true;
                return;
            }
            // Catches any id not listed above, such as -1 or 29, and gives it the same isShowingAd
            // assignment.
            default: {
                OpenAppManager.isShowingAd = true;
                return;
            }
        }
    }
}
