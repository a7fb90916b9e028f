/*
 * Logs the analytics event mainm_exit_native_click, then opens the link of one entry from
 * GetKeyData's shared more-apps list through MainActivity.openUrl. itemIndex selects the entry.
 * caseIndex picks a switch branch, but every branch runs the same two steps, so it does not change
 * the outcome.
 */
package com.selvotia.songdownloadermp3downloader;

import android.view.View;

import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data;

/**
 * One instance is made per list item; the entry is looked up by index at click time, so the link
 * comes from whatever the list holds then, not at construction.
 */
public final class MoreAppClickListener3 implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Position in GetKeyData.INSTANCE.getMoreapp_list(); nothing here checks it, so it must be a
     * valid index when the click happens.
     */
    public final int itemIndex;
    public final MainActivity activity;

    public MoreAppClickListener3(MainActivity activity, int itemIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.itemIndex = itemIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        int i2 = this.itemIndex;
        MainActivity mainActivity = this.activity;
        // All six branches are identical, so any change to the click handling has to be repeated
        // in each.
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
            case 1:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
            case 2:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
            case 3:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
            case 4:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
            default:
                NullChecks.checkNotNullParameter(mainActivity, "this$0");
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "mainm_exit_native_click");
                mainActivity.openUrl(mainActivity, ((Moreapp_data) GetKeyData.INSTANCE.getMoreapp_list().get(i2)).getAppLink());
                break;
        }
    }
}
