/*
 * Shows the shared song list from DataHolder in a RecyclerView and switches between a loading
 * view, an empty view and the list. onCreateView binds the views and calls refreshList.
 * refreshList messages StorageMusicActivity, builds a new MediaListAdapter over
 * DataHolder.songList and orders it with sortSongs, or, while a scan is running, shows the loading
 * view and posts DispatchRunnable after one second. onActivityResult handles a successful
 * delete-confirmation result: it drops the pending song from the shared list, messages the
 * activity and redraws. The songs and shareUri fields are filled in by SongOptionsClickListener.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

class SongFragment : Fragment() {
    lateinit var songRecycler: RecyclerView
    lateinit var songAdapter: MediaListAdapter
    lateinit var emptyLayout: LinearLayout
    lateinit var loadingLayout: LinearLayout
    var songs: MutableList<Uri>? = null
    val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    var shareUri: Uri? = null

    /**
     * Sorts the adapter's list in place, so songAdapter must already be assigned by refreshList.
     * Sort types 1, 2 and 3 each pick one of two comparators from DataHolder.ascending; for
     * example, type 2 with ascending false uses SortComparator(19).
     */
    fun sortSongs() {
        val list = DataHolder.songList

        // A null or empty shared list only shows a toast, and no sorting or redraw happens.
        if (list == null || list.size <= 0) {
            Toast.makeText(
                requireActivity(),
                resources.getString(R.string.no_data_found),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val adapter = songAdapter
        val sortMode = DataHolder.sortType
        val items = adapter.list as ArrayList<SongInfo>
        when {
            sortMode == 1 -> if (DataHolder.ascending) {
                items.sortWith(SortComparator(16))
            } else {
                items.sortWith(SortComparator(17))
            }

            sortMode == 2 -> if (DataHolder.ascending) {
                items.sortWith(SortComparator(18))
            } else {
                items.sortWith(SortComparator(19))
            }

            sortMode == 3 -> if (DataHolder.ascending) {
                items.sortWith(SortComparator(20))
            } else {
                items.sortWith(SortComparator(21))
            }

            // Reached only when sortType is not 1, 2 or 3, so any other value falls back to the
            // 22/23 pair, again chosen by ascending.
            DataHolder.ascending -> {
                items.sortWith(SortComparator(22))
            }

            else -> {
                items.sortWith(SortComparator(23))
            }
        }
        // The whole order may have changed, so every row is redrawn rather than a range.
        adapter.notifyDataSetChanged()
    }

    fun refreshList() {
        // Sent on every call, before the list is checked, so the activity is notified even when
        // the list turns out empty.
        StorageMusicActivity.playbackHandler.sendMessage(Message().apply { what = 1 })
        val songList = DataHolder.songList
        if (songList != null && songList.size > 0) {
            loadingLayout.visibility = View.GONE
            songRecycler.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            // requireActivity throws when the fragment is detached, so the adapter is only rebuilt
            // while the fragment is added.
            if (isAdded) {
                val context = requireActivity()
                val data = DataHolder.songList
                val onFavoriteChanged = ActionCallback(this, 4)
                MediaListAdapter(context, data as ArrayList<Any>?, onFavoriteChanged).also {
                    // Stable ids are set before the adapter is attached, because RecyclerView
                    // rejects this call once the adapter has observers.
                    it.setHasStableIds(true)
                    songAdapter = it
                }.also {
                    songRecycler.adapter = it
                }
                // Runs after songAdapter is assigned, because sortSongs reads that field.
                sortSongs()
            }

        } else {
            // While scanning, the empty view is left as it is and the check is handed to
            // DispatchRunnable one second later.
            if (DataHolder.isScanning) {
                songRecycler.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed(DispatchRunnable(this, 23), 1000)
            } else {
                loadingLayout.visibility = View.GONE
                songRecycler.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared for every result, including cancelled ones, after the delete flow in
        // SongOptionsClickListener set it to true.
        OpenAppManager.isAdDisabled = false
        // Uses the same request code that SongOptionsClickListener passes to
        // startIntentSenderForResult.
        if (requestCode == DataHolder.deleteRequestCode && resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(R.string.delete_toast),
                Toast.LENGTH_SHORT
            ).show()
            DataHolder.pendingDelete = false
            // The !! throws if the shared list is null. If the taken song is not in the list,
            // remove changes nothing.
            DataHolder.songList!!.remove(LocaleHelper.takePendingSong())
            StorageMusicActivity.uiHandler.sendMessage(Message().apply { what = 1 })
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(DelayedAction(9), 500L)
            // Rebuilds the adapter from the updated list, which also re-sorts it.
            refreshList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_song, container, false)
        songRecycler = view.findViewById(R.id.all_image_rcy)
        emptyLayout = view.findViewById(R.id.lay_empty)
        loadingLayout = view.findViewById(R.id.layLoading)
        songRecycler.layoutManager =
            LinearLayoutManager(
                requireActivity(),
                LinearLayout.VERTICAL,
                false
            )
        // Scrolling is left to the enclosing scroll container.
        songRecycler.isNestedScrollingEnabled = false
        // Called only after all three lateinit views are bound, since refreshList changes their
        // visibility.
        refreshList()
        return view
    }
}
