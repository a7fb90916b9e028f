package com.selvotia.songdownloadermp3downloader;

import android.os.Handler;

import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity;
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

public final class DelayedAdFlagSetter implements Runnable {
    public final int taskId;

    public DelayedAdFlagSetter(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 1: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 2: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 3: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isAdDisabled = true;
                OpenAppManager.wasShowingAd = true;
                return;
            }
            case 4: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 5: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 6: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 7: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 8: {
                int position = OnlineMusicPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 9:
                OpenAppManager.isShowingAd = true;
                return;
            case 10:
                PermissionHelper.runTask(CacheRefreshTask.INSTANCE);
                return;
            case 11: {
                int code = PermissionActivity.DEFAULT_CODE;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 12: {
                int code = PermissionActivity.DEFAULT_CODE;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 13: {
                int code = PermissionActivity.DEFAULT_CODE;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 14: {
                int code = PermissionActivity.DEFAULT_CODE;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 15: {
                int code = PermissionActivity.DEFAULT_CODE;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 16: {
                int index = SearchMusicActivity.defaultIndex;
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
                int index = SettingActivity.defaultIndex;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 22: {
                int index = SettingActivity.defaultIndex;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 23: {
                int index = SettingActivity.defaultIndex;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 24: {
                int index = SettingActivity.defaultIndex;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 25: {
                int index = SettingActivity.defaultIndex;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 26: {
                Handler handler = StorageMusicActivity.playbackHandler;
                OpenAppManager.isShowingAd = true;
                return;
            }
            case 27:
                OpenAppManager.isShowingAd = true;
                return;
            case 28: {
                int position = VideoPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
            default: {
                int position = VideoPlayerActivity.DEFAULT_POSITION;
                OpenAppManager.isShowingAd = true;
                return;
            }
        }
    }
}
