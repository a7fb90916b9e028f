/*
 * One click handler serves five buttons of the permission activity, chosen by the id passed in.
 * The branches that open settings first dismiss their dialog and set the activity's
 * returnedFromSettings flag before leaving the app.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;

/**
 * The permission screen's Allow (0) and Deny (1); the notification sheet's action (2); the settings dialog's
 * close (3) and allow (4).
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int id;

    public PermissionClickListener(PermissionActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Any id above 3, not only 4, falls to default and opens the app details screen.
        switch (id) {
            case 0:
                activity.requestStoragePermissions();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.nonCancelableDialog.dismiss();
                // The flag is set before the settings screen opens, so it is already true when
                // this activity regains control.
                activity.returnedFromSettings = true;
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                return;
            case 3:
                activity.cancelableDialog.dismiss();
                return;
            default:
                activity.cancelableDialog.dismiss();
                activity.returnedFromSettings = true;
                // Request code 1001 tags the result that comes back when the details screen
                // closes.
                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)), 1001);
        }
    }
}
