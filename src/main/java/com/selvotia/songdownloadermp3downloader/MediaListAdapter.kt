/*
 * Backs a RecyclerView with one of four item kinds, fixed by the constructor and kept in type. The
 * two video kinds inflate a pager layout but bind nothing. Favorite and plain song rows show a
 * title, an artist and a thumbnail. Holder creation and binding both branch on type, and binding
 * casts each holder and element to the pair that type implies.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity

class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all four kinds. getItemCount and onBindViewHolder use it with !!, so a null list
     * throws as soon as RecyclerView asks for the count.
     */
    val list: List<Any>?
    val type: Int
    @JvmField val action: Any?

    constructor(videoPlayerActivity: VideoPlayerActivity?, context: Context, imageUrls: ArrayList<Any>?) {
        list = imageUrls
        type = videoType
        action = videoPlayerActivity
    }

    constructor(wpVideoPlayerActivity: WpVideoPlayerActivity?, context: Context, imageUrls: ArrayList<Any>?) {
        list = imageUrls
        type = wpVideoType
        action = wpVideoPlayerActivity
    }

    /**
     * Kotlin picks the most specific overload. An argument typed ArrayList lands in the next
     * constructor (simpleSongType), and only one typed as List reaches this one; for example,
     * listOf(a) gives favoriteSongType.
     */
    constructor(activity: Activity, list: List<Any>?, action: ActionCallback?) {
        this.list = list
        type = favoriteSongType
        this.action = action
    }

    constructor(activity: Activity, list: ArrayList<Any>?,
                action: ActionCallback?
    ) {
        this.list = list
        type = simpleSongType
        this.action = action
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a recycled
     * holder only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        when (type) {
            videoType, wpVideoType, favoriteSongType, simpleSongType -> return position.toLong()
        }
        return position.toLong()
    }

    override fun getItemCount(): Int {
        when (type) {
            videoType -> return list!!.size
            wpVideoType -> return list!!.size
            favoriteSongType -> return list!!.size
            simpleSongType -> return list!!.size
        }
        return list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Video kinds return at once: their holders exist, but nothing is bound to them here.
        when (type) {
            videoType -> return
            wpVideoType -> return
            // Every element must be a FaviroteModel here, or the cast throws ClassCastException.
            favoriteSongType -> {
                val favoriteViewHolder = holder as FavoriteViewHolder
                val favoriteModel = list!![position] as FaviroteModel
                favoriteViewHolder.folderName.setText(favoriteModel.displayName)
                favoriteViewHolder.numberText.setText(favoriteModel.artist)
                val bitmap = favoriteModel.bitmapp
                if (bitmap != null) {
                    favoriteViewHolder.thumb.setImageBitmap(bitmap)
                } else {
                    favoriteViewHolder.thumb.setBackgroundResource(R.drawable.ic_music_icon)
                }
                // The last argument tells the listener which view was tapped: 0 for the more icon,
                // 1 for the whole row.
                favoriteViewHolder.moreIcon.setOnClickListener(SongItemClickListener(this, favoriteModel, position, favoriteViewHolder, 0))
                favoriteViewHolder.layItem.setOnClickListener(SongItemClickListener(this, favoriteModel, position, favoriteViewHolder, 1))
                return
            }
            else -> {
                // Reached for simpleSongType and for any type outside 0 to 2, so every element
                // must be a SongInfo.
                val songViewHolder = holder as SongViewHolder
                val songInfo = list!![position] as SongInfo
                songViewHolder.folderName.setText(songInfo.title)
                songViewHolder.numberText.setText(songInfo.artist)
                val bitmap = songInfo.bitmap
                if (bitmap != null) {
                    songViewHolder.thumb.setImageBitmap(bitmap)
                } else {
                    songViewHolder.thumb.setBackgroundResource(R.drawable.ic_music_icon)
                }
                songViewHolder.moreIcon.setOnClickListener(SongListClickListener(this, songInfo, position, songViewHolder, 0))
                songViewHolder.layItem.setOnClickListener(SongListClickListener(this, songInfo, position, songViewHolder, 1))
                return
            }
        }
    }

    /**
     * The layout follows the adapter-wide type and not viewType; for example, a favorite list
     * inflates item_favorite for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            videoType -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.video_pager_item, parent, false)
                return VideoViewHolder(inflate)
            }
            wpVideoType -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.video_pager_item, parent, false)
                return WpViewHolder(inflate)
            }
            favoriteSongType -> {
                val inflate2 = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
                val favoriteViewHolder = FavoriteViewHolder(inflate2)
                favoriteViewHolder.rootView = inflate2
                // Child views are looked up once here and cached in holder fields, so binding does
                // no findViewById.
                favoriteViewHolder.folderName = favoriteViewHolder.itemView.findViewById(R.id.tv_folder_name)
                favoriteViewHolder.numberText = favoriteViewHolder.itemView.findViewById(R.id.tv_number)
                favoriteViewHolder.layItem = favoriteViewHolder.itemView.findViewById(R.id.lay_item)
                favoriteViewHolder.moreIcon = favoriteViewHolder.itemView.findViewById(R.id.iv_more)
                favoriteViewHolder.thumb = favoriteViewHolder.itemView.findViewById(R.id.imgThumb)
                return favoriteViewHolder
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_song, parent, false)
                val songViewHolder = SongViewHolder(inflate)
                songViewHolder.rootView = inflate
                songViewHolder.folderName = songViewHolder.itemView.findViewById(R.id.tv_folder_name)
                songViewHolder.numberText = songViewHolder.itemView.findViewById(R.id.tv_number)
                songViewHolder.layItem = songViewHolder.itemView.findViewById(R.id.lay_item)
                songViewHolder.moreIcon = songViewHolder.itemView.findViewById(R.id.iv_more)
                songViewHolder.thumb = songViewHolder.itemView.findViewById(R.id.imgThumb)
                return songViewHolder
            }
        }
    }

    companion object {
        const val videoType = 0
        const val wpVideoType = 1
        const val favoriteSongType = 2
        const val simpleSongType = 3
    }
}
