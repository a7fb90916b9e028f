/*
 * Routes a tap on a song row, or on the row's more icon, to what the owning list does with it. A
 * more tap on a SongInfo opens a popup of share, delete and properties, and each menu row gets a
 * listener chosen by the owner's type. Any other tap is handled by owner type. Favourites start
 * the favourite player. Online songs either download or start the online player. Every other owner
 * stores the list being played and the tapped index in AppSettings, then starts
 * MusicPlayerActivity. The players are handed their lists through AppSettings, so each list has to
 * be set before its startActivity call.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.downloader.PRDownloader
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel
import com.selvotia.songdownloadermp3downloader.Data.SongData
import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity
import com.selvotia.songdownloadermp3downloader.activity.ItemMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity

/**
 * A song row's tap or its more icon, for the list that owns it: downloaded songs (0), favourites (1),
 * an album/artist/folder (2), online songs (3), the device's songs (4), the search results (5).
 */
open class ActionCallback(val owner: Any, val id: Int) : AdapterListener {
    /**
     * isMore may be null, and only true counts as a more tap. A more tap on a SongInfo row always
     * opens the popup, whatever the owner. A more tap on any other item, such as the online
     * screen's SongData, goes on to the owner's branch below.
     */
    fun onItemClicked(item: Any, position: Int?, view: View, isMore: Boolean?) {
        if (isMore == true && item is SongInfo) {
            showMenu(item, view)
            return
        }
        when (owner) {
            is FavoriteActivity -> {
                // The list is copied into AppSettings.favoriteList before the player starts, so
                // later edits to owner.favorites leave the player's list alone.
                AppSettings.favoriteList = ArrayList(owner.favorites)
                owner.startActivity(Intent(owner, FavMusicPlayerActivity::class.java).putExtra("position", position))
            }
            is OnlineMusicActivity -> if (isMore == true) {
                // Without storage permission nothing is downloaded here. The permission is asked
                // for, and a later tap has to start the download.
                if (owner.hasStoragePermission()) download(owner, item as SongData) else owner.requestStoragePermissionWithDelay()
            } else {
                owner.startActivity(Intent(owner, OnlineMusicPlayerActivity::class.java).putExtra("position", position))
            }
            else -> {
                // the album/artist/folder screen shows deviceSongList itself: its delete removes from that list
                if (owner !is ItemMusicActivity) AppSettings.deviceSongList = ArrayList(songList())
                // selectedIndex points into the list stored just above. On the item screen it
                // points into the deviceSongList that screen already shows. A null position throws
                // here.
                AppSettings.selectedIndex = position!!
                // activity() is used for both the start and the Intent's context, so a fragment
                // owner starts the player from its host activity.
                activity().startActivity(Intent(activity(), MusicPlayerActivity::class.java))
            }
        }
    }

    /** Downloads the online song into the download folder as <name>.mp3, with the progress dialog. */
    private fun download(activity: OnlineMusicActivity, song: SongData) {
        val dialog = Dialog(activity)
        val progress = DialogLayoutBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(progress.root)
        // The dialog cannot be closed by back or an outside tap. It is handed, with the file name,
        // to the result callback started below.
        dialog.setCancelable(false)
        dialog.show()
        // For example, a song named "Rain" is saved as "Rain.mp3".
        val fileName = song.name + ".mp3"
        // Downloads song.music into the folder AppSettings.downloadDir. The progress listener
        // updates the dialog's binding as the bytes arrive.
        PRDownloader.download(song.music, AppSettings.downloadDir.path, fileName).build()
            .setOnProgressListener(DownloadProgressListener(progress, 0))
            .start(DownloadResultCallback(activity, dialog, fileName))
    }

    /**
     * A Fragment owner resolves to its host through requireActivity, which throws if the fragment
     * is detached. Any other owner is cast, so it must be an Activity.
     */
    private fun activity(): Activity = if (owner is Fragment) owner.requireActivity() else owner as Activity

    /**
     * Gives the list the tapped position indexes. That is the downloads screen's own list, the
     * search adapter's current data, or else the device's full list scanned into DataHolder. Each
     * !! throws if that list is not loaded yet.
     */
    private fun songList(): List<SongInfo> = when (owner) {
        is DownloadMusicActivity -> owner.songList!!
        is SearchMusicActivity -> owner.searchAdapter!!.data as List<SongInfo>
        else -> DataHolder.songList!!
    }

    /** The more icon: share, delete and properties of the song. */
    private fun showMenu(song: SongInfo, anchor: View) {
        val menu = LayoutInflater.from(anchor.context).inflate(R.layout.song_menu, null)
        val holder = DialogHolder()
        // Passing true makes the popup focusable, so it takes key input such as back while shown.
        val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The holder lets each row listener created below reach the popup, for example to dismiss
        // it.
        holder.dialog = popup
        // The index in this list becomes the listener's kind: share is 0, delete is 1 and
        // properties is 2.
        val rows = listOf(R.id.menuShare, R.id.menuDelete, R.id.menuProperties)
        // Any owner not listed here is cast to SongFragment, so a different owner would throw a
        // ClassCastException when the menu opens.
        rows.forEachIndexed { kind, row ->
            menu.findViewById<View>(row).setOnClickListener(
                when (owner) {
                    is DownloadMusicActivity -> DownloadMusicPopupListener(holder, owner, song, kind)
                    is ItemMusicActivity -> ItemMusicPopupListener(holder, owner, song, kind)
                    is SearchMusicActivity -> MenuActionListener(holder, owner, song, kind)
                    else -> SongOptionsClickListener(holder, owner as SongFragment, song, kind)
                }
            )
        }
        // The dismiss listener gets this callback's id, so it knows which list the menu came from.
        popup.setOnDismissListener(DismissListener(id))
        popup.showAsDropDown(anchor)
    }
}
