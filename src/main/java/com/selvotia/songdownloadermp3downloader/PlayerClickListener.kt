/*
 * Handles the buttons of the status video viewer, picked by id, for the item the activity shows
 * now; when there is no current item every click does nothing. Save copies the file into the save
 * folder and flags the lists for a refresh. Both share buttons send the video through a chooser.
 * The overlay toggles playback and shows its image while paused.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import android.widget.Toast
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity
import java.io.File
import java.io.IOException

/** The status video pager's back (0), save (1), share (2), share to WhatsApp (3) and play/pause overlay (4). */
class PlayerClickListener(val activity: VideoPlayerActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = activity.currentItem ?: return
        // item.path must be set: the !! throws before any branch runs, the back button's included.
        val path = item.path!!
        when (id) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> try {
                AppSettings.isReady()
                // The source is the item's file inside the folder that AppContextHolder.folderOf
                // gives for its path and name, and the copy keeps the item's name.
                activity.copyAndRegister(File(AppContextHolder.folderOf(activity, path, item.name!!), item.name!!), File(AppSettings.getSaveFolder(), item.name!!))
                Toast.makeText(activity, activity.getString(R.string.toast_download), Toast.LENGTH_SHORT).show()
                AppSettings.needsRefresh = true
            } catch (e: IOException) {
                e.logError()
            }
            2, 3 -> {
                // A content: URI from the picked folder is sent as it is; a plain file path is
                // wrapped by the app's FileProvider so the receiving app can be granted read
                // access.
                val stream = if (path.startsWith("content:")) Uri.parse(path)
                    else FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), File(path))
                val share = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, stream)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (id == 3) {
                    try {
                        // getApplicationInfo throws when the package com.whatsapp is not
                        // installed, which ends the click with a toast before any chooser opens.
                        activity.packageManager.getApplicationInfo("com.whatsapp", 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Toast.makeText(activity, activity.getString(R.string.please_install_wp), Toast.LENGTH_SHORT).show()
                        return
                    }
                    share.setPackage("com.whatsapp")
                }
                activity.startActivity(Intent.createChooser(share, null))
            }
            else -> {
                val player = activity.player ?: return
                player.playWhenReady = !player.playWhenReady
                activity.overlayImage?.visibility = if (player.playWhenReady) View.GONE else View.VISIBLE
            }
        }
    }
}
