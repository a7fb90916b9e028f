/*
 * Handles a click on one entry of a song's options popup, and kind chooses what happens. Kind 0
 * shares the song file through a chooser. Kind 1 deletes the song, through the system MediaStore
 * request on API 30 and above or through an in-app confirmation dialog below that. Any other value
 * shows a details dialog. Each path works on the SongFragment passed in as context: it writes its
 * shareUri or songs field and uses its activity. Before the system delete request,
 * DataHolder.pendingDelete and pendingSong are set, and SongFragment.onActivityResult resolves
 * them after the user confirms.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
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
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.FileProvider

import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

import java.io.File
import java.util.ArrayList
import java.util.Date

class SongOptionsClickListener(
    val popupWindow: DialogHolder,
    val context: SongFragment,
    val song: SongInfo,
    val kind: Int
) : View.OnClickListener {

    /**
     * Leaves out kind, which makes this listener a share action (kind 0).
     */
    constructor(
        context: SongFragment,
        song: SongInfo,
        popupWindow: DialogHolder
    ) : this(popupWindow, context, song, 0)



    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val shareHandler = Handler(Looper.getMainLooper())
                // Scheduled before the intent is built, so it runs even when sharing fails below.
                DelayedAction.schedule(11, shareHandler, 500)
                val shareIntent: Intent
                try {
                    context.shareUri = if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(
                            context.requireActivity(),
                            context.requireActivity().getString(R.string.file_provider_authority),
                            File(song.path)
                        )
                    } else {
                        Uri.fromFile(File(song.path).absoluteFile)
                    }
                    shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.setDataAndType(context.shareUri, "audio/*")
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,  context.requireActivity().resources.getString(R.string.app_name))
                } catch (e: Exception) {
                    // Any failure, such as a path outside the provider's configured roots, ends
                    // the click silently and leaves the popup open.
                    return
                }
                var pname: String? = ""
                try {
                    // Falls back to an empty package name if the app instance or its context is
                    // unavailable.
                    pname = App.instance?.applicationContext?.packageName ?: ""
                } catch (e: Exception) {
                    pname = ""
                }
                try {
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Download all music for free with powerful music musivplayer\n\n" +
                                "https://play.google.com/store/apps/details?id=$pname"
                    )
                    // The same URI is set as data and as EXTRA_STREAM, and
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, context.shareUri)
                    // If no app can handle the intent, nothing is shown and the popup stays open.
                    if (shareIntent.resolveActivity(context.requireActivity().packageManager) != null) {
                        (popupWindow.dialog as PopupWindow).dismiss()
                        context.requireActivity().startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Choose from the list to continue.."
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }

            1 -> {

                (popupWindow.dialog as PopupWindow).dismiss()
                // Both ad flags are set before the delete confirmation appears.
                // SongFragment.onActivityResult later resets isAdDisabled.
                OpenAppManager.isAdDisabled = true
                OpenAppManager.wasShowingAd = true
                val deleteHandler = Handler(Looper.getMainLooper())
                DelayedAction.schedule(12, deleteHandler, 500)
                if (Build.VERSION.SDK_INT >= 30) {
                    context.songs = ArrayList()
                    val projection = arrayOf(MediaStore.Audio.Media._ID)
                    // Finds the MediaStore row whose DATA column equals the song's file path,
                    // because createDeleteRequest needs content URIs, not file paths.
                    val selection = MediaStore.Audio.Media.DATA + "= ?"
                    val selectionArgs = arrayOf(song.path)
                    var cursor: Cursor? = null
                    try {
                        cursor = context.requireActivity().contentResolver.query(
                            context.audioUri, projection, selection, selectionArgs, null
                        )
                        // A null cursor throws a NullPointerException here, which the generic
                        // catch absorbs, leaving songs empty.
                        val idColumn = cursor!!.getColumnIndex(MediaStore.Audio.Media._ID)
                        // Only the first matching row is used. With no match, songs stays empty
                        // and nothing is added.
                        if (cursor.moveToFirst()) {
                            val songId = cursor.getInt(idColumn).toString()
                            context.songs!!.add(Uri.withAppendedPath(context.audioUri, songId))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        cursor?.close()
                    }

                    // Both values are set even when the lookup failed, and SongFragment reads the
                    // pending song only when the result is RESULT_OK.
                    DataHolder.pendingDelete = true
                    DataHolder.pendingSong = song

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intentSender = MediaStore.createDeleteRequest(
                            context.requireActivity().contentResolver,
                            context.songs!!
                        ).intentSender
                        try {
                            // The system shows its own confirmation, and the outcome is returned
                            // with deleteRequestCode.
                            context.requireActivity().startIntentSenderForResult(
                                intentSender,
                                DataHolder.deleteRequestCode,
                                null,
                                0,
                                0,
                                0,
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Below API 30, the in-app dialog asks for confirmation, and
                    // FeedbackClickListener receives the dialog, the song and the fragment for the
                    // delete button.
                    val dialog = Dialog(context.requireActivity())
                    val view = DeleteDialogBinding.inflate(LayoutInflater.from(context.requireActivity()))
                    dialog.setContentView(view.root)

                    // A transparent window background lets the layout's own background show.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

                    dialog.setCancelable(true)

                    dialog.window!!.setLayout(
                        (androidx.drawerlayout.widget.DrawerLayout.LayoutParams.MATCH_PARENT * 1f).toInt(),
                        androidx.drawerlayout.widget.DrawerLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Touching outside does not dismiss the dialog, but back does, because it
                    // stays cancelable.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.window!!.setGravity(Gravity.CENTER)
                    dialog.show()

                    dialog.setOnDismissListener(DismissListener(22))

                    view.cancelButton.setOnClickListener(
                        CloseDialogClickListener(
                            dialog,
                            18
                        )
                    )

                    view.deleteButton.setOnClickListener(
                        FeedbackClickListener(
                            dialog,
                            song,
                            context,
                            8
                        )
                    )

                }

            }

            else -> {
                (popupWindow.dialog as PopupWindow).dismiss()
                // Details dialog anchored to the bottom of the screen at full width, dismissible
                // by an outside touch or back.
                val dialog = Dialog(context.requireActivity())
                val view = DialogBinding.inflate(LayoutInflater.from(context.requireActivity()))
                dialog.setContentView(view.root)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.window!!.setGravity(Gravity.BOTTOM)
                dialog.window!!.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                view.titleText.text = song.title
                view.pathText.text = song.path
                (DataHolder.isLoading)
                view.durationText.text = LocaleHelper.formatDuration(song.duration)
                // Formatter picks the unit from the byte count, so 3,500,000 bytes shows as about
                // 3.5 MB.
                val size = Formatter.formatFileSize(context.requireActivity(), song.size)
                view.sizeText.text = size
                // Date takes epoch milliseconds, and the pattern prints a two-digit day and month
                // followed by a four-digit year.
                val dateFormat = DateFormat.format("dd/MM/yyyy", Date(song.dateModified)).toString()
                view.dateText.text = dateFormat

                // The close button only dismisses this dialog, and no other state changes.
                view.closeButton.setOnClickListener(CloseDialogClickListener(dialog, 17))
            }
        }

    }

}
