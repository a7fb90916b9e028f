/*
 * Opens the item list screen for the tapped album, artist or folder. The group's songs go into
 * AppSettings.deviceSongList, and its title goes into the "nameset" extra.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import androidx.fragment.app.Fragment
import com.selvotia.songdownloadermp3downloader.activity.ItemMusicActivity
import com.selvotia.songdownloadermp3downloader.model.FolderModel

/** An album (0), artist (1) or folder (2) was tapped: its songs open in the item list screen. */
class ArtistClickListener(val fragment: Fragment, val kind: Int) : AdapterCallback {
    override fun invoke(position: Long?, isTrack: Boolean?) {
        val title: String?
        val songs: ArrayList<SongInfo>
        if (kind != 2) {
            // kind 1 reads DataHolder.artists, and any other kind except 2 reads albums. The
            // position must be set and in range, and the element must be an AlbumItem.
            val artist = (if (kind == 1) DataHolder.artists else DataHolder.albums)[position!!.toInt()] as AlbumItem
            title = artist.title
            songs = artist.songs
        } else {
            // Folders are kept in DataHolder.songs, which CacheRefreshTask fills from the app's
            // folder scan.
            val folder = DataHolder.songs[position!!.toInt()] as FolderModel
            title = folder.folderName
            songs = folder.songs
        }
        // The songs are copied, so deletes made on the item screen change deviceSongList but not
        // the album's or folder's own list.
        AppSettings.deviceSongList = ArrayList(songs)
        fragment.startActivity(Intent(fragment.requireActivity(), ItemMusicActivity::class.java).putExtra("nameset", title))
    }
}
