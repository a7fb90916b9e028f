/*
 * Shows a swipeable pager of the media items in AppSettings.selectedMediaList, starting at the
 * index passed in the launching intent, and keeps the current item's path, a cleaned file name and
 * a target file in the save folder in step with the selected page. Page callbacks update shared
 * fields (position, imagePath, fileName, imageFile), and copyImage reads position and fileName to
 * decide what to copy and under what name. copyImage streams bytes into the destination and then
 * inserts a row into the external images media store. Button clicks go to ClickHandler with codes
 * 0, 1 and 2, and back presses go to BackPressCallback.
 */
package com.selvotia.songdownloadermp3downloader.wp

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.selvotia.songdownloadermp3downloader.ActivityShowImageBinding
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.ClickHandler
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.ItemInfo
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.StoryPagerAdapter
import com.selvotia.songdownloadermp3downloader.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ImageActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Read once when the activity is constructed; every imageFile built here is placed under this
     * folder.
     */
    private var saveDir: File = AppSettings.getSaveFolder()
    lateinit var imgShowBinding: ActivityShowImageBinding
    var imageFile: File? = null
    var imagePath: String? = null
    var fileName: String? = null
    var items: ArrayList<ItemInfo>? = null
    var uri: Uri? = null
    private val statusesDir: File =
        File("${Environment.getExternalStorageDirectory()}/Whatsapp/Media/.Statuses/")
    /**
     * Set from the intent in onCreate and then by onPageScrolled; copyImage uses it to pick the
     * item name when the source is a directory.
     */
    var position = 0

    // Copies a single file (or, for a directory, the current item inside it) and registers the copy with the media store
    @Throws(IOException::class)
    fun copyImage(file: File, destination: File) {
        // For a directory source, the item at the current position inside it is copied into
        // destination under fileName, with the directory created first.
        if (file.isDirectory) {
            if (!destination.exists()) {
                destination.mkdirs()
            }

            for (i in items!!.indices) {
                copyImage(
                    File(file, items!![position].name),
                    File(destination, fileName)
                )
            }
            Toast.makeText(
                this,
                resources.getString(R.string.toast_download),
                Toast.LENGTH_SHORT
            ).show()
            AppSettings.needsRefresh = true
            // Afterwards imageFile points at saveDir/fileName whatever destination was passed in.
            imageFile = File(
                saveDir, fileName
            )
            return
        }
        // For a plain file, the content is copied in chunks of up to 1024 bytes.
        val `is` = FileInputStream(file)
        val outStream = FileOutputStream(destination)
        val buff = ByteArray(1024)
        while (true) {
            val read = `is`.read(buff)
            // read returns -1 at end of stream, so a 2500-byte file is written as 1024, 1024 and
            // 452 bytes before the loop stops.
            if (read <= 0) {
                break
            }
            outStream.write(buff, 0, read)
        }
        `is`.close()
        outStream.close()
        // Raw media store column names are used; bucket_id is the hash of the lowercased
        // destination path and _data is its absolute path.
        val values = ContentValues()
        values.put("title", "Title")
        values.put("description", "Description")
        values.put("datetaken", System.currentTimeMillis())
        values.put("bucket_id", destination.toString().lowercase().hashCode())
        values.put("bucket_display_name", destination.name.lowercase())
        values.put("_data", destination.absolutePath)
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * When request 101 returns, settings are re-checked and the save folder is created if missing;
     * mkdir makes only the last path level, unlike mkdirs in copyImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            AppSettings.isReady()

            val SaveFiledir = AppSettings.getSaveFolder()
            if (!SaveFiledir!!.exists()) {
                SaveFiledir.mkdir()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.isReady()
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        imgShowBinding = ActivityShowImageBinding.inflate(
            layoutInflater
        )
        setContentView(imgShowBinding.getRoot())

        // From API 23 one visibility value is set, and from API 26 a second call replaces it
        // rather than adding to it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192)

            if (Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208)
            }
        }
        // Both branches make the status bar white; only above API 23 is the navigation bar also
        // set.
        if (Build.VERSION.SDK_INT > 23) {
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white))
            getWindow().setNavigationBarColor(PermissionHelper.getColor(this, R.color.white))
        } else {
            getWindow().setStatusBarColor(PermissionHelper.getColor(this, R.color.white))
        }

        EventLogger.logEvent(AppContextHolder.getAnalytics(), "img_act_onCreate")

        // Only when extras exist are position, items, imagePath and fileName filled in; otherwise
        // they keep their defaults.
        val extras = getIntent().extras
        if (extras != null) {
            position = extras.getInt("Position")
            val activityViewPager = findViewById<View>(R.id.view_pager) as ViewPager
            activityViewPager.adapter = StoryPagerAdapter(this)
            activityViewPager.currentItem = position
            activityViewPager.addOnPageChangeListener(this)
            // The index is read back from the pager, which clamps it to the adapter's range,
            // rather than taken from position.
            val currentItem = activityViewPager.currentItem
            items = AppSettings.selectedMediaList
            imagePath = items!![currentItem].path
            fileName = items!![currentItem].name
            // The name is passed to StringUtils.replace with "_" and an empty replacement before
            // it is used as the title and saved name.
            fileName = StringUtils.replace(fileName!!, "_", "")
        }
        // The integer tells the shared ClickHandler which button was pressed.
        imgShowBinding.backButton.setOnClickListener(ClickHandler(this, 0))
        imageFile = File(
            saveDir,
            fileName
        )
        imgShowBinding.titleView.setText(imageFile!!.name)
        imgShowBinding.shareButton.setOnClickListener(ClickHandler(this, 1))
        imgShowBinding.imgDownload.setOnClickListener(ClickHandler(this, 2))


        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this, 17)
        )

    }

    /**
     * Keeps position on the index of the page currently being scrolled, so it changes during a
     * swipe as well as after it.
     */
    override fun onPageScrolled(i: Int, f: Float, i2: Int) {
        position = i
    }

    /**
     * Recomputes path, cleaned name and target file for the newly selected page and shows the name
     * in the title; position is left to onPageScrolled.
     */
    override fun onPageSelected(i: Int) {
        imagePath = items!![i].path
        fileName = items!![i].name
        fileName = StringUtils.replace(fileName!!, "_", "")

        imageFile = File(
            saveDir,
            fileName
        )
        imgShowBinding.titleView.setText(imageFile!!.name)
    }


    override fun onPageScrollStateChanged(i: Int) {
    }
}
