/*
 * Handles the online music screen's toolbar clicks, with id choosing the action, and loads the
 * online song list. Search toggles swap which parts of the toolbar are visible. Refresh calls
 * loadSongs. loadSongs replaces AppSettings.songList on success and on failure, then calls
 * activity.updateEmptyState so the screen redraws from that list.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.selvotia.songdownloadermp3downloader.Data.SongData
import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetApiclient
import com.selvotia.songdownloadermp3downloader.moregetdata.APIClient
import com.selvotia.songdownloadermp3downloader.moregetdata.APIInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The online screen's back (0), downloads (1), refresh (2), close search (3) and open search (4). */
class ClickListener(val activity: OnlineMusicActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.onlineMusicBinding
        when (id) {
            // Going through the dispatcher runs the screen's registered back callbacks, such as
            // BackPressCallback, rather than finishing directly.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.startActivity(Intent(activity, DownloadMusicActivity::class.java))
            2 -> loadSongs(activity)
            3 -> {
                // Closing search clears the query first, so the list is no longer filtered, and
                // then hides the field and its back button.
                binding.searchView.setText("")
                binding.searchView.visibility = View.GONE
                binding.laySback.visibility = View.GONE
                binding.laySearch.visibility = View.VISIBLE
                // Hides the keyboard, which would otherwise stay up after the field is gone.
                activity.hideKeyboard(binding.searchView, activity)
            }
            else -> {
                binding.laySearch.visibility = View.GONE
                binding.laySback.visibility = View.VISIBLE
                binding.searchView.visibility = View.VISIBLE
                binding.searchView.requestFocus()
            }
        }
    }

    companion object {
        /** Asks the app's server for the online songs and shows them. */
        fun loadSongs(activity: OnlineMusicActivity) {
            // The request is enqueued rather than executed, so the UI thread does not block.
            // Retrofit on Android delivers the callbacks on the main thread, which is where the
            // view updates below run.
            APIClient.INSTANCE.getClient(GetApiclient.serverUrl()).create(APIInterface::class.java).songList
                .enqueue(object : Callback<List<SongData>> {
                    override fun onResponse(call: Call<List<SongData>>, response: Response<List<SongData>>) {
                        // A response without a body, such as an error status, gives an empty list
                        // rather than null.
                        AppSettings.songList = ArrayList(response.body().orEmpty())
                        activity.updateEmptyState()
                    }

                    // On a network or parsing failure, the list is emptied so stale songs are not
                    // shown, and a toast reports it.
                    override fun onFailure(call: Call<List<SongData>>, error: Throwable) {
                        AppSettings.songList = ArrayList()
                        activity.updateEmptyState()
                        Toast.makeText(activity, activity.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
