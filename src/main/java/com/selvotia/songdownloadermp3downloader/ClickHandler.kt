/*
 * Handles one button per instance, chosen by id. Without an activity, the id is the intro pager
 * page to jump to. With the image viewer, 0 goes back, 1 shares and any other id saves. Share and
 * save read the viewer's imagePath, so it must be set before a tap.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.wp.ImageActivity

/** The intro's Next buttons (to page 1 or 2), and the status image viewer's back (0), share (1) and save (2). */
class ClickHandler(val activity: ImageActivity?, val id: Int) : View.OnClickListener {
    /**
     * Leaves activity null, which onClick treats as the intro case.
     */
    constructor(page: Int) : this(null, page)

    override fun onClick(view: View?) {
        if (activity == null) {
            IntroActivity.viewPager.currentItem = id
            return
        }
        when (id) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val path = activity.imagePath!!
                // A content URI is shared as it is; a file path is wrapped by FileProvider under
                // the authority from string resources. The receiver gets read permission either
                // way.
                val stream = if (path.startsWith("content:")) Uri.parse(path)
                    else FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), File(path))
                val share = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, stream)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(share, null))
            }
            else -> try {
                val name = activity.items!![activity.position].name!!
                // folderOf first copies a content URI into the cache; an IOException there or in
                // copyImage is logged, and nothing is saved.
                activity.copyImage(AppContextHolder.folderOf(activity, activity.imagePath!!, name), AppSettings.getSaveFolder())
            } catch (e: IOException) {
                e.logError()
            }
        }
    }
}
