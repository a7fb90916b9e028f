/*
 * Handles the result of an app-update check. It casts the result to AppUpdateInfo and starts
 * Play's flexible update flow only when an update is available and that update type is allowed.
 */
package com.selvotia.songdownloadermp3downloader

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.selvotia.songdownloadermp3downloader.activity.MainActivity

/** The store knows a newer version: the flexible in-app update starts. */
class UpdateSuccessListener(val activity: MainActivity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val info = result as AppUpdateInfo
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.appUpdateManager!!.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE)
        }
    }

    companion object {
        /**
         * Play passes the flow's outcome to the activity's onActivityResult under this request
         * code.
         */
        const val UPDATE_REQUEST_CODE = 22
    }
}
