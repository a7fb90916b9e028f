/*
 * Handles clicks on the video player screen through one listener class, where actionId picks the
 * action: back, delete, share, share to WhatsApp, play/pause, or the final delete step. It reads
 * and writes WpVideoPlayerActivity's player, thumbnailView, videoPath, videoUri and selectedItems
 * fields directly. The delete, share and WhatsApp actions first pause playback and show the
 * thumbnail. Deleting takes one of two routes. On API 30 and up, the file's MediaStore uri is
 * passed to activity.requestDelete. Older versions show a confirmation dialog whose delete button
 * is a new listener with actionId 5, which falls into the else branch.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import java.io.File

class VideoActionListener(val activity: WpVideoPlayerActivity, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // Back
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // Delete the video
            1 -> {
                activity.player!!.playWhenReady = false
                activity.thumbnailView!!.visibility = View.VISIBLE
                // These OpenAppManager flags are set, and DelayedAction.schedule is queued for 500
                // ms later, before the system delete request or the dialog appears.
                OpenAppManager.isAdDisabled = true
                OpenAppManager.wasShowingAd = true
                DelayedAction.schedule(4, Handler(Looper.getMainLooper()), 500)
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.selectedItems = ArrayList<Uri>()
                    val strArr = arrayOf(activity.videoPath)
                    val strArr2 = arrayOf("_id")
                    var query: Cursor? = null
                    try {
                        // Finds the MediaStore row whose _data column equals videoPath, binding
                        // the path to the ? placeholder and fetching only _id. A null cursor
                        // throws at the !! below and ends up in the catch.
                        query = activity.contentResolver.query(
                            activity.externalContentUri,
                            strArr2,
                            "_data= ?",
                            strArr,
                            null
                        )
                        val columnIndex = query!!.getColumnIndex("_id")
                        // With no matching row, nothing is added and requestDelete is not called,
                        // so the click does nothing beyond pausing.
                        if (query.moveToFirst()) {
                            // The content uri is externalContentUri with the row id appended; for
                            // example, id 42 becomes .../42.
                            val withAppendedPath = Uri.withAppendedPath(
                                activity.externalContentUri, query.getInt(columnIndex).toString()
                            )
                            activity.selectedItems!!.add(withAppendedPath)
                            activity.requestDelete(activity, activity.selectedItems)
                        }
                    } catch (e5: Exception) {
                        e5.printStackTrace()
                    } finally {
                        try {
                            query?.close()
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    var dialog = Dialog(activity)
                    var obj = DeleteDialogBinding.inflate(LayoutInflater.from(activity))
                    dialog.setContentView(obj.root)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setCancelable(true)
                    dialog.window!!.setLayout(-1, -1)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    dialog.setOnDismissListener(DismissListener(21))
                    obj.cancelButton.setOnClickListener(CloseDialogClickListener(dialog, 16))
                    // actionId 5 has no case of its own, so this button runs the else branch that
                    // deletes the file.
                    obj.deleteButton.setOnClickListener(VideoActionListener(activity, 5))
                }
            }

            // Share the video
            2 -> {
                activity.player!!.playWhenReady = false
                activity.thumbnailView!!.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(3), 500)
                val intent = Intent("android.intent.action.SEND")
                // The read grant lets the receiving app open the content uri built below.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                try {
                    // API 24 and up gets a content uri from the FileProvider authority; older
                    // versions get a plain file uri. getUriForFile throws for a path outside the
                    // provider's roots, and the outer catch swallows that failure, so nothing is
                    // shared.
                    activity.videoUri = if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(
                            activity,
                            activity.getString(R.string.file_provider_authority),
                            File(activity.videoPath)
                        )
                    } else {
                        Uri.fromFile(File(activity.videoPath).absoluteFile)
                    }
                    intent.type = "video/*"
                    intent.putExtra("android.intent.extra.SUBJECT", activity.resources.getString(R.string.app_name))
                    intent.putExtra("android.intent.extra.STREAM", activity.videoUri)
                    activity.startActivity(intent)
                } catch (_: Exception) {
                }
            }

            // Share the video to WhatsApp
            3 -> {
                activity.player!!.playWhenReady = false
                activity.thumbnailView!!.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(5), 500)
                val intent2 = Intent("android.intent.action.SEND")
                intent2.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                try {
                    activity.videoUri = if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(
                            activity,
                            activity.getString(R.string.file_provider_authority),
                            File(activity.videoPath)
                        )
                    } else {
                        Uri.fromFile(File(activity.videoPath).absoluteFile)
                    }
                    intent2.type = "video/*"
                    intent2.putExtra("android.intent.extra.SUBJECT", activity.resources.getString(R.string.app_name))
                    intent2.putExtra("android.intent.extra.STREAM", activity.videoUri)
                    try {
                        // getApplicationInfo throws NameNotFoundException when WhatsApp is not
                        // installed, which shows the install toast instead; otherwise setPackage
                        // limits the share to that app.
                        activity.packageManager.getApplicationInfo("com.whatsapp", 0)
                        intent2.setPackage("com.whatsapp")
                        activity.startActivity(Intent.createChooser(intent2, "Share Video"))
                    } catch (_: PackageManager.NameNotFoundException) {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.resources.getString(R.string.please_install_wp),
                            0
                        ).show()
                    }
                } catch (_: Exception) {
                }
            }

            // Toggle play / pause
            4 -> {
                if (activity.player!!.isPlaying) {
                    activity.player!!.playWhenReady = false
                    activity.thumbnailView!!.visibility = View.VISIBLE
                } else {
                    // The AudioManager is fetched once and cached on the activity, and focus is
                    // requested with activity.deleteCallback as the listener before playback
                    // resumes.
                    if (activity.audioManager == null) {
                        activity.audioManager = activity.getSystemService("audio") as AudioManager
                    }
                    activity.audioManager!!.requestAudioFocus(
                        activity.deleteCallback, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
                    )
                    activity.player!!.playWhenReady = true
                    activity.thumbnailView!!.visibility = View.GONE
                }
            }

            // Rescan the video file, then run the follow-up task after a delay
            else -> {
                // The file is deleted first, then its path is scanned so the media index is
                // updated for it; the !! throws if videoPath is null.
                File(activity.videoPath!!).delete()
                val contentResolver = activity.contentResolver
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(activity.videoPath),
                    null,
                    ScanCompletedListener(contentResolver, 0)
                )
                // DispatchRunnable with code 21 runs one second after the scan starts, without
                // waiting for the scan to finish.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(activity,21 ), 1000)
            }
        }
    }
}
