/*
 * Handles taps on one song's popup menu in the download screen, choosing share, delete or info by
 * mode. Sharing builds a readable Uri for the song's path, stores it on the activity and opens a
 * chooser. On Android 11 and later, deleting looks up the song's MediaStore id and launches the
 * system delete confirmation, with the result returning to the activity under
 * DataHolder.deleteRequestCode. On older releases it shows an in-app confirm dialog whose delete
 * button goes to FeedbackClickListener. The share and delete branches set OpenAppManager.flag half
 * a second later on the main looper.
 */
package com.selvotia.songdownloadermp3downloader

import android.widget.PopupWindow
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.createChooser
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider

import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

import java.io.File
import java.util.Date

// mode: 0 = share, 1 = delete, anything else = show file info
class DownloadMusicPopupListener(
    val popup: DialogHolder,
    val activity: DownloadMusicActivity,
    val item: SongInfo?,
    val mode: Int
) : View.OnClickListener {

    /**
     * Takes its arguments in a different order and always fixes mode to 0, so any listener built
     * through this constructor shares.
     */
    constructor(activity: DownloadMusicActivity, item: SongInfo?, popup: DialogHolder) : this(popup, activity, item, 0)

    override fun onClick(view: View?) {
        // The popup is cast to PopupWindow and dismissed before the detail dialog opens; item must
        // be non-null here, or the !! below throws.
        if (mode != 0 && mode != 1) {
            (popup.dialog as PopupWindow).dismiss()
            val dialog = Dialog(activity)
            val binding = DialogBinding.inflate(LayoutInflater.from(activity))
            dialog.setContentView(binding.root)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // Bottom gravity, full width, wrap-content height and a transparent window background
            // together show the layout as a full-width sheet with its own background.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            binding.titleText.setText(item!!.title)
            binding.pathText.setText(item.path)
            binding.durationText.setText(LocaleHelper.formatDuration(item.duration.toLong()))
            // formatFileSize turns the raw byte count into a short locale-aware string such as
            // 3.50 MB.
            val size = Formatter.formatFileSize(activity, item.size)
            binding.sizeText.setText(size)
            // Date(Long) reads milliseconds since the epoch, so dateModified must already be in
            // milliseconds for the day/month/year text to be right.
            val date = DateFormat.format("dd/MM/yyyy", Date(item.dateModified)).toString()
            binding.dateText.setText(date)
            // Only the close button or a tap outside dismisses the sheet; nothing else is wired to
            // it.
            binding.closeButton.setOnClickListener {
                dialog.dismiss()
            }
        }

        if (mode == 0) {
            // The flag is set 500 ms later whether or not the share below succeeds, since the post
            // happens before the try.
            Handler(Looper.getMainLooper()).postDelayed({
                OpenAppManager.flag = true
            }, 500)

            try {
                var audioUri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    audioUri = FileProvider.getUriForFile(
                        activity,
                        activity.getString(R.string.file_provider_authority),
                        File(item!!.path)
                    )
                } else {
                    audioUri = Uri.fromFile(File(item!!.path).absoluteFile)
                }
                // Kept on the activity, and the intent reads it back from there for both the data
                // and EXTRA_STREAM.
                activity.audioUri = audioUri


                val intent = Intent(Intent.ACTION_SEND)
                // Assigning flags replaces any others; read permission lets the chosen app open
                // the content Uri.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(activity.audioUri, "audio/*")
                intent.putExtra(EXTRA_SUBJECT, activity.resources.getString(R.string.app_name))


                // If the package lookup throws, the name stays empty and the message ends without
                // an id.
                var appPackageName = ""
                try {
                    appPackageName = AppContextHolder.getApp().getApplicationContext()
                        .getPackageName()
                } catch (ignored: Exception) {
                }
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + appPackageName
                )
                intent.putExtra(EXTRA_STREAM, activity.audioUri)
                // With no app able to handle the send, the popup stays open and the tap does
                // nothing.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    (popup.dialog as PopupWindow).dismiss()
                    activity.startActivity(
                        createChooser(
                            intent,
                            "Choose from the list to continue.."
                        )
                    )
                }
            } catch (_: Exception) {
            }

        }

        if (mode == 1) {
            (popup.dialog as PopupWindow).dismiss()


            // These two flags are set at once, before any request or dialog appears, while flag
            // itself follows after 500 ms.
            OpenAppManager.isAdDisabled = true

            OpenAppManager.wasShowingAd = true


            Handler(Looper.getMainLooper()).postDelayed({
                OpenAppManager.flag = true

            }, 500)



            // From Android 11 the system must confirm deleting media, so the song's MediaStore Uri
            // is found and passed to createDeleteRequest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A new list each time means only this song's Uri is in the request.
                activity.itemList = ArrayList()

                val projection = arrayOf(MediaStore.Audio.Media._ID)
                val selection =
                    MediaStore.Audio.Media.DATA + "= ?"
                val selectionArgs = arrayOf<String>(item!!.path)

                var cursor: Cursor? = null
                try {
                    cursor = activity.contentResolver.query(
                        activity.audioContentUri,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )
                    // A null cursor fails here, and the catch leaves the list empty.
                    val column_index = cursor!!.getColumnIndex(MediaStore.Audio.Media._ID)
                    // Only the first matching row is used; an id of 42 becomes audioContentUri
                    // with /42 appended.
                    if (cursor.moveToFirst()) {
                        val id = cursor.getInt(column_index)
                        val contentUri =
                            Uri.withAppendedPath(activity.audioContentUri, java.lang.Long.toString(id.toLong()))

                        (activity.itemList as ArrayList<Uri>).add(contentUri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success and on failure, so the cursor is always closed.
                    cursor?.close()
                }

                // Stored before launch because the request's outcome comes back later through the
                // activity rather than here.
                DataHolder.pendingSong = item
                val uris = activity.itemList
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val pendingIntent: PendingIntent =
                        MediaStore.createDeleteRequest(activity.contentResolver, uris!!)
                    try {
                        // The request code lets the activity tell this delete confirmation's
                        // result apart from others.
                        activity.startIntentSenderForResult(
                            pendingIntent.intentSender, DataHolder.deleteRequestCode, null, 0, 0, 0
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }



            } else {
                // Below Android 11 deletion is confirmed in an in-app dialog instead of a system
                // request.
                val dialog = Dialog(activity)
                val binding = DeleteDialogBinding.inflate(LayoutInflater.from(activity))
                dialog.setContentView(binding.getRoot())

                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(true)
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Back still cancels it, since it is cancelable, but touches outside do not.
                dialog.setCanceledOnTouchOutside(false)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.show()


                // Fires on every way the dialog closes (cancel, back or after delete), each time
                // setting the flag 500 ms later.
                dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->

                    Handler(Looper.getMainLooper()).postDelayed({
                        OpenAppManager.flag = true

                    }, 500)
                })

                binding.cancelButton.setOnClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
                // FeedbackClickListener receives this dialog and song and performs the delete with
                // mode 0.
                binding.deleteButton.setOnClickListener(FeedbackClickListener(dialog, item, activity, 0))
            }
        }

    }
}
