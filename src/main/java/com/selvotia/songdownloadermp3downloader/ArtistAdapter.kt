/*
 * Turns one list into RecyclerView rows. The single itemType fixed at construction picks the row
 * layout, the holder built in onCreateViewHolder, and the cast and binding done in
 * onBindViewHolder, so every element of items must match that type. Albums and artists bind
 * AlbumItem entries, folders bind FolderModel entries, and the default binds SongInfo tracks. Each
 * row's click goes to an ItemClickListener built from this adapter, the bound item, its position
 * and a code from 1 to 4 that tells the four kinds apart.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvotia.songdownloadermp3downloader.model.FolderModel

/**
 * Shared list adapter; [itemType] selects albums (0), artists (1), folders (2) or queued songs (other).
 */
class ArtistAdapter(
    val activity: FragmentActivity,
    val items: ArrayList<Any?>?,
    val listener: AdapterCallback,
    val itemType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The viewType argument is ignored and the holder class comes from itemType alone, so it
     * always matches the cast that onBindViewHolder makes for the same itemType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album, parent, false)
                FolderViewHolder(this,view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_artist, parent, false)
                ArtistViewHolder(this,view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
                FolderViewHolder2(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_song_queue, parent, false)
                SongQueueViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {
            0 -> {

                (holder as FolderViewHolder).apply {
                    val item:AlbumItem = items!![position] as AlbumItem
                    folderName.text = item.title
                    // The thumbnail comes from the first song of the group, so each AlbumItem must
                    // hold at least one song and its first entry must be a SongInfo; without a
                    // thumbnail the row falls back to a drawable background.
                    if ((item.songs[0] as SongInfo).hasThumb) {
                        thumbImage.setImageBitmap((item.songs[0] as SongInfo).art);
                    } else {
                        thumbImage.setBackgroundResource(R.drawable.myicon1);

                    }
                    // The count is the number, a space, then the R.string.song text; for example a
                    // group of 12 songs shows "12 " followed by that text.
                    totalSongs.text = item.songs.size.toString()+" "+activity.resources.getString(R.string.song);
                    itemLayout.setOnClickListener(ItemClickListener(this@ArtistAdapter,item,position,1))
                }
            }
            1 -> {

                (holder as ArtistViewHolder).apply {
                    val item:AlbumItem = items!![position] as AlbumItem
                    folderName.text = item.title
                    if ((item.songs[0] as SongInfo).hasThumb) {
                        thumbImage.setImageBitmap((item.songs[0] as SongInfo).art);
                    } else {
                        thumbImage.setBackgroundResource(R.drawable.myicon2);

                    }
                    totalSongs.text = item.songs.size.toString()+" "+activity.resources.getString(R.string.song);
                    itemLayout.setOnClickListener(ItemClickListener(this@ArtistAdapter,item,position,2))
                }
            }
            2 -> {

                (holder as FolderViewHolder2).apply {
                    val item:FolderModel = items!![position] as FolderModel
                    folderName.text = item.folderName
                    totalSongs.text = item.songs.size.toString()+" "+activity.resources.getString(R.string.song);
                    itemLayout.setOnClickListener(ItemClickListener(this@ArtistAdapter,item,position,3))
                }
            }
            else -> {

                (holder as SongQueueViewHolder).apply {
                    val track:SongInfo = items!![position] as SongInfo
                    title.text = track.title
                    number.text = track.artist

                    // Unlike the album and artist rows, song rows test the bitmap itself rather
                    // than a hasThumb flag.
                    if (track?.art != null) {
                        thumbImage.setImageBitmap(track?.art);
                    } else {
                        thumbImage.setBackgroundResource(R.drawable.ic_music_icon);

                    }
                    itemLayout.setOnClickListener(ItemClickListener(this@ArtistAdapter,track,position,4))
                }
            }
        }
    }

    /**
     * All four branches return the same size, and items must not be null here or during binding,
     * since both use items!!.
     */
    override fun getItemCount(): Int {
        when (itemType) {
            0 -> return items!!.size
            1 -> return items!!.size
            2 -> return items!!.size
            else-> return items!!.size
        }
    }

    /**
     * The id is just the position, so with stable ids turned on by the fragments an id follows the
     * slot rather than the element, and reordering the list in place changes which item each id
     * names.
     */
    override fun getItemId(position: Int): Long {
        when (itemType) {
            0 -> return position.toLong()
            1 -> return position.toLong()
            2 -> return position.toLong()
            else-> return position.toLong()
        }
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    public override fun getItemViewType(position: Int): Int {
        return position
    }
}
