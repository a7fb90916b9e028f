/*
 * Drives three list types from one RecyclerView adapter: a private primary constructor stores a
 * viewType code and three public constructors fix it at 0, 1 or 2. Each override branches on that
 * code, so data holds the selected language code as a String for type 0 and an ArrayList of
 * SongData or SongInfo for types 1 and 2. For type 0, items holds the language list. Clicks are
 * handed to listener objects built per bound row with this adapter and the position, and
 * createListOperation returns a ListOperation bound to the adapter.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selvotia.songdownloadermp3downloader.Data.SongData

import java.io.File
import java.io.Serializable

// One adapter for the language list (0), online songs (1) and local songs (2)
class MultiTypeAdapter private constructor(
    val viewType: Int,
    val context: Context,
    var data: Serializable?,
    val items: List<*>?,
    val listener: AdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selected language code goes into data and the languages into items.
     */
    constructor(context: Context, code: String?, list: ArrayList<LanguageItem>?, listener: LanguageClickListener?) :
            this(0, context, code, list, listener)

    /**
     * Row count and binding for this type come only from songslist stored in data.
     */
    constructor(activity: Activity, songslist: ArrayList<SongData>?, songname: ArrayList<String>?, listener: ActionCallback?) :
            this(1, activity, songslist, songname, listener)

    constructor(activity: Activity, songslist: ArrayList<SongInfo>?, songname: ArrayList<String>?, listener: SongClickListener?) :
            this(2, activity, songslist, songname, listener)

    /**
     * Type 1 gets ListOperation(0, this); types 0 and 2 both get ListOperation(1, this).
     */
    fun createListOperation(): ListOperation = when (viewType) {
        1 -> ListOperation(0, this)
        else -> ListOperation(1, this)
    }

    override fun getItemViewType(position: Int): Int = when (viewType) {
        // For local songs each position is its own view type, so RecyclerView only reuses a holder
        // for the same position; getItemId below uses the position the same way.
        2 -> position
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (this.viewType) {
        1 -> {
            // The cast holds because the type 1 constructor only accepts an Activity.
            val itemView = LayoutInflater.from(context as Activity).inflate(R.layout.item_music_online, parent, false)
            OnlineSongViewHolder(itemView).apply {
                root = itemView
                title = itemView.findViewById(R.id.txtMusicname)
                download = itemView.findViewById(R.id.ivDownload)
                play = itemView.findViewById(R.id.ivPlay)
                itemView.findViewById<View>(R.id.imgThumb) as ImageView
                row = itemView.findViewById(R.id.relativeLayout)
            }
        }
        0 -> {
            val languageHolder = LayoutInflater.from(context)
                .inflate(R.layout.item_language1, parent, false)
            LanguageViewHolder(languageHolder).apply {
                root = languageHolder
                title = itemView.findViewById(R.id.txtTitle)
                subtitle = itemView.findViewById(R.id.txtSubTitle)
                flag = itemView.findViewById(R.id.bgLanguage)
            }
        }
        else -> {
            val songHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_song, parent, false)
            SongViewHolder(songHolder).apply {
                rootView = songHolder
                folderName = itemView.findViewById(R.id.tv_folder_name)
                numberText = itemView.findViewById(R.id.tv_number)
                layItem = itemView.findViewById(R.id.lay_item)
                moreIcon = itemView.findViewById(R.id.iv_more)
                thumb = itemView.findViewById(R.id.imgThumb)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewType) {
            1 -> {
                val hold = holder as OnlineSongViewHolder
                val songData = (data as ArrayList<*>).get(position) as SongData
                hold.title.text = songData.name

                val path = AppSettings.downloadDir
                // Creates the download folder on first bind when it is absent; mkdir makes only
                // that one level.
                if (!path.exists()) {
                    path.mkdir()
                }
                // A song counts as downloaded when name plus .mp3 exists there: a name of Song
                // checks Song.mp3 and shows play instead of download.
                if (!File(path, songData.name!! + ".mp3").exists()) {
                    hold.download.visibility = View.VISIBLE
                    hold.play.visibility = View.GONE
                } else {
                    hold.download.visibility = View.GONE
                    hold.play.visibility = View.VISIBLE
                }
                // The third argument tells the listener which view was tapped: 0 for the row, 1
                // for play and 2 for download.
                holder.row.setOnClickListener(OnlineItemClickListener(this, position, 0))
                holder.play.setOnClickListener(OnlineItemClickListener(this, position, 1))
                holder.download.setOnClickListener(OnlineItemClickListener(this, position, 2))
            }
            0 -> {
                val hold = holder as LanguageViewHolder
                val languageItem = items!![position] as LanguageItem

                hold.title.text = languageItem.name
                hold.subtitle.text = languageItem.nativeName

                // A null code matches no item, so every row then shows its normal iconRes.
                val selectedLangCode = data as String?
                val isSelected = selectedLangCode == languageItem.code

                if (isSelected) {
                    // Only the twelve listed codes have a selected drawable; any other selected
                    // code leaves the flag image unchanged.
                    when (languageItem.code) {
                        "en" -> hold.flag.setImageResource(R.drawable.ic_english_select)
                        "hi" -> hold.flag.setImageResource(R.drawable.ic_hindi_select)
                        "ur" -> hold.flag.setImageResource(R.drawable.ic_urdu_select)
                        "bn" -> hold.flag.setImageResource(R.drawable.ic_bengali_select)
                        "zh" -> hold.flag.setImageResource(R.drawable.ic_chinese_select)
                        "ar" -> hold.flag.setImageResource(R.drawable.ic_arabic_select)
                        "ja" -> hold.flag.setImageResource(R.drawable.ic_japanese_select)
                        "ru" -> hold.flag.setImageResource(R.drawable.ic_russian_select)
                        "es" -> hold.flag.setImageResource(R.drawable.ic_spanish_select)
                        "fr" -> hold.flag.setImageResource(R.drawable.ic_french_select)
                        "pt" -> hold.flag.setImageResource(R.drawable.ic_portuguese_select)
                        "de" -> hold.flag.setImageResource(R.drawable.ic_german_select)
                    }
                } else {
                    hold.flag.setImageResource(languageItem.iconRes)
                }
                hold.root.setOnClickListener(ItemClickListener(this, languageItem, position, 0))
            }
            else -> {
                val hold = holder as SongViewHolder
                val songinfo = (data as ArrayList<*>).get(position) as SongInfo
                hold.folderName.text = songinfo.title
                hold.numberText.text = songinfo.artist

                val thumb = hold.thumb
                val bitmap = songinfo.bitmap
                if (bitmap != null) {
                    thumb.setImageBitmap(bitmap)
                } else {
                    // Without a bitmap the icon is set as the background, not as the image source.
                    thumb.setBackgroundResource(R.drawable.ic_music_icon)
                }
                // The last argument tells the more icon (0) apart from the whole row (1).
                hold.moreIcon.setOnClickListener(SongListClickListener(this, songinfo, position, hold, 0))
                hold.layItem.setOnClickListener(SongListClickListener(this, songinfo, position, hold, 1))
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Types 0 and 1 report zero rows when their list is null; type 2 uses `!!` and throws
            // a NullPointerException if data is null.
            0 -> items?.size ?: 0
            1 -> (data as ArrayList<*>?)?.size ?: 0
            else -> (data as ArrayList<*>?)!!.size
        }
    }

    override fun getItemId(position: Int): Long {
        return when (viewType) {
            // Position serves as the item id for local songs, matching the per-position view type.
            2 -> position.toLong()
            else -> super.getItemId(position)
        }
    }
}
