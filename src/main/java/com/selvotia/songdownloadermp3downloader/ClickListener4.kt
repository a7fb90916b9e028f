/*
 * Acts on one saved-image viewer button per instance, chosen by id, and works on the viewer's
 * currentPath. A null path makes every tap do nothing, Back included. 0 goes back and 1 deletes.
 * Any other id shares the image, and id 3 limits the share to one app package.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.ContentUris
import android.content.Intent
import androidx.core.content.FileProvider
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.selvotia.songdownloadermp3downloader.wp.ShowImageActivity
import java.io.File

/** The saved-image viewer's back (0), delete (1), share (2) and share to WhatsApp (3). */
class ClickListener4(val activity: ShowImageActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val path = activity.currentPath ?: return
        when (id) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // On API 30 and above, the image is looked up in the media store by its _data path and
            // deleted through deleteImages with its content URI; if no row matches, nothing
            // happens. Below 30 the file is deleted directly. Only when that succeeds is
            // mediaDeleted set, a toast shown and the viewer closed.
            1 -> if (Build.VERSION.SDK_INT >= 30) {
                val cursor = activity.contentResolver.query(activity.externalImagesUri, arrayOf("_id"), "_data= ?", arrayOf(path), null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        activity.deleteImages(activity, listOf(ContentUris.withAppendedId(activity.externalImagesUri, it.getLong(0))))
                    }
                }
            } else if (File(path).delete()) {
                DataHolder.mediaDeleted = true
                Toast.makeText(activity, activity.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> {
                val stream = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), File(path))
                val share = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, stream)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (id == 3) {
                    // setPackage limits the chooser to that one package; id 2, or any id above 3,
                    // shares to every app that accepts images.
                    share.setPackage("com.whatsapp")
                }
                activity.startActivity(Intent.createChooser(share, null))
            }
        }
    }
}
