/*
 * Handles a tap on one item of a song's popup menu, with the type code given at construction
 * picking the action: 0 shares the song file through a chooser, 1 deletes it, and any other value
 * opens a details dialog. The share and delete paths post a DelayedAdFlagSetter to the main looper
 * to run 500 ms later. From Android 11 on, deletion turns the file path into a MediaStore content
 * URI, keeps it in the activity's selectedItems and records the song in DataHolder before it
 * launches the system delete request. Older versions show a confirmation dialog whose delete
 * button hands off to FeedbackClickListener.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.FileProvider
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import java.io.File
import java.util.Date

/**
 * popupHolder.dialog is cast to PopupWindow and dismissed in the delete and details branches; the
 * share branch dismisses it only when some app can take the share intent.
 */
class MenuActionListener(
    val popupHolder: DialogHolder,
    val activity: SearchMusicActivity,
    val songInfo: SongInfo,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.type) {
            // Share the song file
            0 -> {
                val activity = this.activity
                val songInfo = this.songInfo
                // This is posted before any sharing work, so it runs 500 ms later even when
                // building the intent fails.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAdFlagSetter(19), 500L)

                var packageName = ""
                try {
                    var audioUri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        audioUri = FileProvider.getUriForFile(
                            activity,
                            activity.getString(R.string.file_provider_authority),
                            File(songInfo.path)
                        )
                    } else {
                        audioUri = Uri.fromFile(File(songInfo.path).absoluteFile)
                    }
                    // The URI is stored on the activity, and the intent reads it back from there
                    // for both its data and its stream extra.
                    activity.audioUri = audioUri

                    val shareSongIntent = Intent("android.intent.action.SEND")
                    // Assigning flags replaces any earlier ones; the read grant lets the receiving
                    // app open the content URI.
                    shareSongIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    shareSongIntent.setDataAndType(activity.audioUri, "audio/*")
                    shareSongIntent.putExtra("android.intent.extra.SUBJECT", activity.resources.getString(R.string.app_name))

                    try {
                        // If this lookup fails, packageName stays empty and the shared text ends
                        // without an app id.
                        packageName = App.instance.applicationContext.packageName
                    } catch (e: Exception) {
                    }

                    try {
                        shareSongIntent.putExtra("android.intent.extra.TEXT",
                            "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + packageName)
                        shareSongIntent.putExtra("android.intent.extra.STREAM", activity.audioUri)
                        // If no app can handle SEND, nothing happens and the popup stays open;
                        // every exception in this branch is dropped without a trace.
                        if (shareSongIntent.resolveActivity(activity.packageManager) != null) {
                            (this.popupHolder.dialog as PopupWindow).dismiss()
                            activity.startActivity(Intent.createChooser(shareSongIntent, "Choose from the list to continue.."))
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }
            }

            // Delete the song file
            1 -> {
                (this.popupHolder.dialog as PopupWindow).dismiss()
                // Both flags are set before the system delete prompt or the confirmation dialog
                // comes up, and the delayed setter follows 500 ms later.
                OpenAppManager.isAdDisabled = true
                OpenAppManager.wasShowingAd = true
                Handler(Looper.getMainLooper()).postDelayed(DelayedAdFlagSetter(20), 500L)

                // From Android 11, an app cannot delete another app's media directly, so the user
                // must confirm through MediaStore.createDeleteRequest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // A fresh list means the request covers only this song.
                    this.activity.selectedItems = ArrayList()
                    val projection = arrayOf("_id")
                    val args = arrayOf(this.songInfo.path)
                    try {
                        // The row is found by matching the _data column to the file path, and only
                        // _id is read; a null cursor throws at !!, the outer catch prints it, and
                        // the list stays empty.
                        val cursor = this.activity.contentResolver.query(
                            this.activity.externalAudioUri,
                            projection,
                            "_data= ?",
                            args,
                            null
                        )!!
                        try {
                            val columnIndex = cursor.getColumnIndex("_id")
                            if (cursor.moveToFirst()) {
                                // For example, an _id of 42 yields externalAudioUri with "/42"
                                // appended.
                                val appendedPath = Uri.withAppendedPath(
                                    this.activity.externalAudioUri,
                                    cursor.getInt(columnIndex).toString()
                                )
                                (this.activity.selectedItems as ArrayList<Uri>).add(appendedPath)
                            }
                            // The cursor is closed on both paths, and the rethrown error reaches
                            // the outer catch.
                            cursor.close()
                        } catch (e: Throwable) {
                            cursor.close()
                            throw e
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The pending song is recorded before the prompt launches, so it is already
                    // set when the result comes back under deleteRequestCode.
                    DataHolder.pendingDelete = true
                    DataHolder.pendingSong = this.songInfo
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val deletePendingIntent = MediaStore.createDeleteRequest(this.activity.contentResolver, this.activity.selectedItems!!)
                        try {
                            // The result is delivered to the activity under deleteRequestCode;
                            // there is no fill-in intent and the flag arguments are zero.
                            this.activity.startIntentSenderForResult(
                                deletePendingIntent.intentSender,
                                DataHolder.deleteRequestCode,
                                null,
                                0,
                                0,
                                0
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val activity = this.activity
                    val songInfo = this.songInfo
                    val dialog = Dialog(activity)
                    val inflate = DeleteDialogBinding.inflate(LayoutInflater.from(activity))
                    dialog.setContentView(inflate.root)
                    // A transparent background lets the layout's own shape show; -1 and -2 are
                    // MATCH_PARENT width and WRAP_CONTENT height, and gravity 17 is
                    // Gravity.CENTER.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setCancelable(true)
                    dialog.window!!.setLayout(-1, -2)
                    // The dialog can be dismissed with the back key but not by touching outside
                    // it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.window!!.setGravity(17)
                    dialog.show()
                    dialog.setOnDismissListener(DismissListener(19))

                    inflate.cancelButton.setOnClickListener(CloseDialogClickListener(dialog, 13))
                    // The delete button hands the dialog, the song and the activity to
                    // FeedbackClickListener.
                    inflate.deleteButton.setOnClickListener(FeedbackClickListener(dialog, songInfo, activity, 6))
                }
            }

            // Show the song details
            else -> {
                (this.popupHolder.dialog as PopupWindow).dismiss()
                // Gravity 80 is Gravity.BOTTOM, so this sheet sits full width at the bottom and
                // closes on an outside touch or the back key.
                val dialog = Dialog(this.activity)
                val inflate = DialogBinding.inflate(LayoutInflater.from(this.activity))
                dialog.setContentView(inflate.root)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                val window = dialog.window!!
                window.setGravity(80)
                window.setLayout(-1, -2)
                window.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()

                inflate.titleText.text = this.songInfo.title
                inflate.pathText.text = this.songInfo.path
                DataHolder.isFlagSet
                inflate.durationText.text = LocaleHelper.formatDuration(this.songInfo.duration)
                // formatFileSize turns the byte count into a locale-aware string with a unit, such
                // as "3.5 MB".
                val formatFileSize = Formatter.formatFileSize(this.activity, this.songInfo.size)
                inflate.sizeText.text = formatFileSize
                // Date(Long) reads dateAdded as milliseconds since the epoch, shown as
                // day/month/year.
                val format = DateFormat.format("dd/MM/yyyy", Date(this.songInfo.dateAdded)).toString()
                inflate.dateText.text = format
                inflate.closeButton.setOnClickListener(CloseDialogClickListener(dialog, 12))
            }
        }
    }

    /**
     * Callers that omit the type get 0, the share action.
     */
    constructor(activity: SearchMusicActivity, songInfo: SongInfo, popupHolder: DialogHolder) : this(
        popupHolder,
        activity,
        songInfo,
        0
    )
}
