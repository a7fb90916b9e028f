/*
 * Serves several screens from one listener by casting the constructor's payload and owner
 * according to actionType. Each action dismisses the dialog, then has the owner activity either
 * request permissions or re-sort its current song list.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.view.View
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity

// Shared click listener; actionType selects which action runs
class MultiActionClickListener(
    @JvmField val payload: Any?,
    @JvmField val owner: Any?,
    @JvmField val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Types 1 and 2 need a DialogHolder payload wrapping a Dialog. Any other value needs a
        // plain Dialog and a StorageMusicActivity, and a mismatch throws ClassCastException.
        when (actionType) {
            1 -> {
                val dialogHolder = payload as DialogHolder
                val mainActivity = owner as MainActivity
                (dialogHolder.dialog as Dialog).dismiss()
                mainActivity.requestMediaPermissions()
            }
            2 -> {
                val dialogHolder2 = payload as DialogHolder
                val onlineMusicPlayerActivity = owner as OnlineMusicPlayerActivity
                (dialogHolder2.dialog as Dialog).dismiss()
                onlineMusicPlayerActivity.requestStoragePermission()
            }
            else -> {
                val dialog = payload as Dialog
                val storageMusicActivity = owner as StorageMusicActivity
                dialog.dismiss()
                // These patterns contain no regex metacharacters, so matches acts as an equality
                // test. A tag matching neither only dismisses the dialog, while a null fragment or
                // tag throws at !!.
                if (storageMusicActivity.currentFragment!!.tag!!.matches("songfolder".toRegex())) {
                    (storageMusicActivity.currentFragment as SongFragment2).sortSongs()
                } else if (storageMusicActivity.currentFragment!!.tag!!.matches("songall".toRegex())) {
                    (storageMusicActivity.currentFragment as SongFragment).sortSongs()
                }
            }
        }
    }
}
