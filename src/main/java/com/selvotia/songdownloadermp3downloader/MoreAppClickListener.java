/*
 * Click listener for a more-apps card: on tap it looks up entry index in GetKeyData.moreapp_list
 * and opens that entry's app link through AdUtils.openUrl.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.view.View;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;

/** A tap on a more-apps card: opens that app's store link. */
public final class MoreAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;
    public final int viewId;

    /**
     * The owner argument is dropped; this overload forwards to the three-argument one.
     */
    public MoreAppClickListener(Object owner, Activity activity, int index, int viewId) {
        this(activity, index, viewId);
    }

    public MoreAppClickListener(Activity activity, int index, int viewId) {
        this.activity = activity;
        this.index = index;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        // The list is read at tap time, so index must still be within its bounds then.
        AdUtils.openUrl(activity, GetKeyData.moreapp_list.get(index).getAppLink());
    }
}
