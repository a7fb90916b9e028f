/*
 * Sets a view's visibility on API level 28 through the base class and on other levels through a
 * static helper. If the helper throws NoSuchMethodError, a shared flag turns it off.
 */
package com.selvotia.songdownloadermp3downloader;

import android.os.Build;
import android.view.View;

public class CompatVisibilityView extends ViewCompatBase {
    /**
     * Shared by every instance; once false, later calls on levels other than 28 do nothing.
     */
    public static boolean sHelperAvailable = true;

    @Override
    public void setVisibilityCompat(int state, View view) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setVisibilityCompat(state, view);
        } else if (sHelperAvailable) {
            try {
                ViewApi30Helper.setVisibility(state, view);
            } catch (NoSuchMethodError e) {
                // helper missing on this platform; stop trying
                sHelperAvailable = false;
            }
        }
    }

    public CompatVisibilityView(int state) {
        super(state);
    }
}
