/*
 * Routes each button of the online player screen, chosen by the id given at construction, to state
 * held on the activity: currentPosition, player, miniPlayerBinding, discRotationAnimator and
 * permissionDialog. Previous and next move currentPosition and restart playback through
 * startPlayback. Download and share check the storage permission before showDownloadDialog. The
 * permission dialog's buttons dismiss it, and allow also opens the app's system settings page.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity

/**
 * The online player's previous (0), pause (1), play (2), next (3), download (4), share (5) and close (6);
 * its permission dialog's close (7) and allow (8).
 */
class OnlinePlayerClickListener(val activity: OnlineMusicPlayerActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The song list is read before the id is checked, so every button, including close and the
        // permission dialog's, needs AppSettings.songList set or the !! throws.
        val songs = AppSettings.songList!!
        when (id) {
            0, 3 -> {
                // Example: at position 0, previous gives -1 and shows the no-previous toast; with
                // 5 songs, next from position 4 gives 5 and shows the no-next toast.
                val next = activity.currentPosition + if (id == 3) 1 else -1
                if (next < 0 || next >= songs.size) {
                    Toast.makeText(activity, activity.getString(if (id == 3) R.string.no_next_song else R.string.no_previous_song), Toast.LENGTH_SHORT).show()
                    return
                }
                activity.currentPosition = next
                // The current player is released before startPlayback runs for the new position.
                activity.player?.release()
                activity.startPlayback()
            }
            1, 2 -> {
                val playing = id == 2
                activity.player?.playWhenReady = playing
                activity.miniPlayerBinding!!.pauseButton.visibility = if (playing) View.VISIBLE else View.GONE
                activity.miniPlayerBinding!!.playButton.visibility = if (playing) View.GONE else View.VISIBLE
                if (playing) activity.discRotationAnimator!!.start() else activity.discRotationAnimator!!.pause()
            }
            4, 5 -> {
                if (!activity.hasStoragePermission()) {
                    activity.requestStoragePermission()
                    return
                }
                val song = songs[activity.currentPosition]
                // isLoading is true for share (5) and false for download (4); the dialog gets the
                // same URL, folder and file name either way.
                activity.isLoading = id == 5
                activity.showDownloadDialog(song.music.orEmpty(), AppSettings.downloadDir.path, song.name + ".mp3")
            }
            6 -> activity.onBackPressedDispatcher.onBackPressed()
            7 -> activity.permissionDialog!!.dismiss()
            else -> {
                activity.permissionDialog!!.dismiss()
                activity.startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)), 1001
                )
            }
        }
    }
}
