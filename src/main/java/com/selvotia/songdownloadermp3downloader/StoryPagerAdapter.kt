/*
 * Supplies ViewPager pages that each show one image from a list of ItemInfo entries.
 * instantiateItem inflates the page layout, fills its ImageView and adds it to the container, and
 * destroyItem removes that same root. The constructor used sets the mode: the list constructor
 * gives mode 0, which loads every path as a file through Glide, while the context-only constructor
 * gives mode 1, takes StatusImagesFragment.mediaItems and reads each path as a content URI on API
 * 30 and above. The page root must be a LinearLayout, since isViewFromObject and destroyItem cast
 * to it.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import java.util.ArrayList

class StoryPagerAdapter : PagerAdapter {
    private val context: Context
    private val inflater: LayoutInflater
    /**
     * Nullable by type, but getCount and instantiateItem assert it non-null, so a list must be
     * present before the pager asks for pages.
     */
    private val imageUrls: ArrayList<ItemInfo>?

    constructor(context: Context, imageUrls: ArrayList<ItemInfo>?) : super() {
        mode = 0
        this.context = context
        this.imageUrls = imageUrls
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return imageUrls!!.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity check, because instantiateItem returns the page view itself as the key
        // object.
        return view === (`object` as LinearLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(R.layout.storypager_adapter_item, container, false)
        val myImage = myImageLayout.findViewById<View>(R.id.getimageview) as ImageView
        var bitmap: Bitmap? = null
        // Mode 0 always loads by file path, whatever the API level.
        if (mode == 0) {
            val imgFile = File(imageUrls!![position].path)
            Glide.with(context)
                .load(imgFile)
                .fitCenter()
                .into(myImage)
        } else {
            // From API 30 the path is parsed as a URI, then opened and decoded on the calling
            // thread with BitmapFactory rather than through Glide.
            if (Build.VERSION.SDK_INT >= 30) {
                val uri = Uri.parse(imageUrls!![position].path)

                try {
                    val inputStream = context.contentResolver.openInputStream(uri)
                    bitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream!!.close()
                } catch (e: IOException) {
                    // An unreadable image leaves the page empty.
                }

                // bitmap stays null if opening or decoding failed, which leaves the ImageView
                // empty.
                myImage.setImageBitmap(bitmap)
            } else {
                val imgFile = File(imageUrls!![position].path)
                Glide.with(context)
                    .load(imgFile)
                    .fitCenter()
                    .into(myImage)
            }
        }
        container.addView(myImageLayout)
        return myImageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    /**
     * Set only by the constructors, to 0 or 1; it decides how instantiateItem reads each path.
     */
    private val mode: Int

    constructor(context: Context) : super() {
        mode = 1
        this.context = context
        // The adapter holds the same list object as the fragment, so later changes to that list
        // are what getCount reports.
        this.imageUrls = StatusImagesFragment.mediaItems
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
