/*
 * Lists the audio files in the app's download folder and lets the user play, browse and delete
 * them. onCreate queries MediaStore for music under AppSettings.downloadDir, newest first, and
 * wraps each row in a SongInfo for MediaListAdapter. Depending on DataHolder flags, the ad area
 * shows either a cross-promotion card built from GetKeyData.moreapp_list or an AdMob native ad.
 * Between onResume and onPause the activity stays bound to MusicService and listens for local
 * broadcasts. A delete confirmation returns through onActivityResult, which updates the shared
 * list and may stop playback.
 */
package com.selvotia.songdownloadermp3downloader.activity

import com.selvotia.songdownloadermp3downloader.MusicBinder

import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.EventLogger

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2
import com.selvotia.songdownloadermp3downloader.ActivityBase
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.CacheRefreshTask
import com.selvotia.songdownloadermp3downloader.ClickHandler2
import com.selvotia.songdownloadermp3downloader.CurrentMusicReceiver
import com.selvotia.songdownloadermp3downloader.DataHolder
import com.selvotia.songdownloadermp3downloader.DownloadMusicBinding
import com.selvotia.songdownloadermp3downloader.ActionCallback
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.NativeAdListener2
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.SongInfo
import com.selvotia.songdownloadermp3downloader.MediaListAdapter
import com.selvotia.songdownloadermp3downloader.service.MusicService

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class DownloadMusicActivity : ActivityBase(), ServiceConnection {
    /**
     * Registered for local "RECEIVER_CURRENT_MUSIC" broadcasts only between onResume and onPause.
     */
    val currentMusicReceiver = CurrentMusicReceiver(this)
    /**
     * Holds the result of bindService, so onPause calls unbindService only after a successful
     * bind, since unbinding a connection that was never bound throws.
     */
    var isServiceBound = false
    lateinit var downloadMusicBinding: DownloadMusicBinding
    val audioContentUri =
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    /**
     * onCreate stores here the same ArrayList instance it hands to the adapter, and
     * onActivityResult removes deleted songs from it.
     */
    @JvmField var songList: ArrayList<SongInfo>? = null
    lateinit var songAdapter: MediaListAdapter
    /**
     * Copied from the service when it connects, so delete handling can compare paths with the song
     * being played.
     */
    @JvmField var currentSong: SongInfo? = null
    @JvmField var musicService: MusicService? = null

    fun openUrlInBrowser(context: Context, url: String) {
        DelayedAction.schedule(2, Handler(Looper.getMainLooper()), 500)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Opens the link in whatever app handles ACTION_VIEW for the parsed URI.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }

    fun loadNativeAd(activity: Activity, frameLayout: FrameLayout) {
        // The "ads" label is hidden whenever the cross-promotion card is shown.
        downloadMusicBinding.llAdstext.visibility = View.GONE
        val view = activity.layoutInflater.inflate(R.layout.small_native_clone, null)
        val imageView = view.findViewById<ImageView>(R.id.appinstall_app_icon)
        val textView = view.findViewById<TextView>(R.id.appinstall_headline1)
        val textView2 = view.findViewById<TextView>(R.id.appinstall_body)
        val textView3 = view.findViewById<TextView>(R.id.appinstall_call_to_action)
        val linearLayout = view.findViewById<LinearLayout>(R.id.adview)
        // Clears earlier content so repeated calls never stack cards inside the same container.
        frameLayout.removeAllViews()
        frameLayout.addView(view)
        // Rotates through the promotion list, one step per call, wrapping to zero when the index
        // reaches the list size. With three apps and an index of 2, it becomes 3 and then resets
        // to 0.
        DataHolder.moreappIndex++
        if (GetKeyData.moreapp_list.size == DataHolder.moreappIndex) {
            DataHolder.moreappIndex = 0
        }
        // Captured in a local value, so the three click listeners open the app chosen for this
        // card even if a later call moves the shared index.
        val moreappIndex = DataHolder.moreappIndex
        Glide.with(activity.applicationContext).load(GetKeyData.moreapp_list[moreappIndex].appIcon).into(imageView)
        textView.text = GetKeyData.moreapp_list[moreappIndex].appName
        textView2.text = GetKeyData.moreapp_list[moreappIndex].appDescription
        // The button, the card body and the icon all open the same link.
        textView3.setOnClickListener { view1: View? ->
            openUrlInBrowser(activity, GetKeyData.moreapp_list[moreappIndex].appLink)
        }
        linearLayout.setOnClickListener { view1: View? ->
            openUrlInBrowser(activity, GetKeyData.moreapp_list[moreappIndex].appLink)
        }
        imageView.setOnClickListener { view1: View? ->
            openUrlInBrowser(activity, GetKeyData.moreapp_list[moreappIndex].appLink)
        }
        // Logged once each time the card is filled, not from inside the click listeners.
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "down_more_Native_click")
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, which is returned as is.
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            // Any other drawable is drawn onto a new ARGB_8888 bitmap sized from its intrinsic
            // width and height, with bounds set to cover the whole canvas.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    lateinit var urie: Uri
    var audioUri: Uri? = null
    var itemList: MutableList<Uri>? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Applied before the layout is inflated so that string resources resolve in the saved
        // language, falling back to "en".
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        downloadMusicBinding = DownloadMusicBinding.inflate(
            layoutInflater
        )
        setContentView(downloadMusicBinding.root)
        // From API 23 the status bar gets dark icons; from API 26 the flags are set again so the
        // navigation bar gets dark icons too, because the second assignment replaces the first.
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= 26) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // The status bar is always white, and only above API 23 is the navigation bar colored
        // white as well.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }
        InterstitialAdManager.showInterstitial(this@DownloadMusicActivity, "download_oncreate")
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "dmusic_onCreate")



        // The path of this folder is the prefix every listed file must start with.
        val documentFile = AppSettings.downloadDir

        // Set the folder path as the selection to filter by the folder
        // Query to retrieve the folder's songs from the MediaStore
        val languageCode = documentFile.path
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.SIZE
        )


        // Perform the query
        val cursor: Cursor?
        val songList: MutableList<SongInfo> = ArrayList()


            // The LIKE pattern is the folder path followed by "%", so files in nested folders
            // match too. IS_MUSIC != 0 keeps only entries MediaStore marks as music, and
            // DATE_ADDED DESC puts the newest downloads first.
            var selection = "${MediaStore.Audio.Media.DATA} like ? AND ${MediaStore.Audio.Media.IS_MUSIC} != 0"
            var selectionArgs = arrayOf("$languageCode%")
            var sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"

            // May return null, in which case the list stays empty and the empty layout is shown.
            cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder
            )

        // Every row is read by column name through getColumnIndexOrThrow, so a column missing from
        // the projection fails at once rather than reading the wrong data.
        cursor?.use { // Close the cursor automatically when done
            while (it.moveToNext()) {
                // Each entry gets the app's music icon as its bitmap instead of album art.
                val drawable = this.resources.getDrawable(R.drawable.ic_music_icon)
                val musicAlbumBitmap = drawableToBitmap(drawable)

                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                val data = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val title = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                val artist = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                val album = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))
                val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                val dateAdded = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED))
                val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))

                val contentUri = ""
                songList.add(
                    SongInfo(
                        id,
                        contentUri,
                        data,
                        title,
                        artist,
                        album,
                        duration,
                        dateAdded,
                        size,
                        false,
                        musicAlbumBitmap
                    )
                )
            }
        }

        // Exposes the local list through the field, the same instance later given to the adapter.
        this.songList = songList as ArrayList<SongInfo>?
        if (DataHolder.showAds == "yes") {
            downloadMusicBinding.layoutAds.visibility = View.VISIBLE
            val nativeAds: String = DataHolder.nativeAds
            if (nativeAds == "yes") {
                val moreappList = GetKeyData.moreapp_list
                // The cross-promotion card is built only when the list has at least one entry,
                // because loadNativeAd indexes into it.
                if (moreappList != null && moreappList.size > 0) {
                    loadNativeAd(this, downloadMusicBinding!!.smallNative)
                }
            } else {
                val admobNativeAdUnitId: String = DataHolder.adUnitId!!


                val builder = AdLoader.Builder(this, admobNativeAdUnitId)
                val bundle1 = Bundle()
                // The content rating limit is passed to AdMob as a network extras bundle on the
                // request.
                bundle1.putString("max_ad_content_rating", DataHolder.maxAdRating)

                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle1)
                    .build()

                builder.forNativeAd(NativeAdListener2(this, this))
                    .withAdListener(AdListenerImpl2(this, this))
                    .build()
                    .loadAd(adRequest)
            }
        } else {
            downloadMusicBinding.layoutAds.visibility = View.GONE
        }
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        downloadMusicBinding.musicRcy.layoutManager = linearLayoutManager
        // The adapter is created only when at least one song was found; otherwise the empty layout
        // replaces the list.
        if (songList.size > 0) {
            downloadMusicBinding.layEmpty.visibility = View.GONE
            downloadMusicBinding.musicRcy.visibility = View.VISIBLE
            songAdapter = MediaListAdapter(this, songList as ArrayList<Any>?, ActionCallback(this, 0))
            // Stable ids let RecyclerView keep item identity across the notifyDataSetChanged call
            // made after a deletion.
            songAdapter.setHasStableIds(true)
            downloadMusicBinding.musicRcy.adapter = songAdapter
        } else {
            downloadMusicBinding.layEmpty.visibility = View.VISIBLE
            downloadMusicBinding.musicRcy.visibility = View.GONE
        }

        downloadMusicBinding.backBtn.setOnClickListener(ClickHandler2(this, 2))
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    override fun onResume() {
        super.onResume()
        val bindServiceIntent =
    Intent(this, MusicService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running, and the result decides whether
        // onPause unbinds.
        isServiceBound = bindService(bindServiceIntent, this, BIND_AUTO_CREATE)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(currentMusicReceiver, IntentFilter("RECEIVER_CURRENT_MUSIC"))
    }

    /**
     * Reverses both registrations from onResume, so the binding and the receiver exist only while
     * the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (isServiceBound) {
            unbindService(this)
            isServiceBound = false
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(currentMusicReceiver)
    }

    //---------------------- MUSIC PLAYER SERVICE METHODS ----------------

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
    // Gets the service instance from the binder returned by MusicService.
    musicService = (iBinder as MusicBinder).service
        // If the service has no current song, the !! throws, the catch ends the method, and
        // currentSong keeps its earlier value.
        try {
            currentSong = musicService!!.currentSong!!
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        musicService = null
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Acts only when the user confirmed the delete request that carries
        // DataHolder.deleteRequestCode; a cancelled or unrelated result changes nothing.
        if (i2 == RESULT_OK && i == DataHolder.deleteRequestCode) {
            songList!!.remove(LocaleHelper.takePendingSong())
            Toast.makeText(this, this.getString(R.string.delete_toast), Toast.LENGTH_SHORT).show()
            if (currentSong != null) {
                // When the deleted file is the song being played, playback is paused and the
                // service is closed.
                if (LocaleHelper.takePendingSong().path == currentSong!!.path) {
                    // Pausing and closing sit in separate try blocks, so a failed pause does not
                    // skip closing the service.
                    try {
                        if (musicService!!.mediaPlayer != null) {
                            musicService!!.mediaPlayer!!.pause()
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        musicService?.closeService()
                    } catch (e: Exception) {
                    }
                }
            }
            // Runs CacheRefreshTask through PermissionHelper after the list has changed.
            PermissionHelper.runTask(CacheRefreshTask)
            // If songs remain, the adapter redraws them; if the last one was removed, the empty
            // layout is shown instead.
            if (songList != null && songList!!.size > 0) {
                songAdapter.notifyDataSetChanged()
            } else {
                downloadMusicBinding.layEmpty.visibility = View.VISIBLE
                downloadMusicBinding.musicRcy.visibility = View.GONE
            }
        }
    }
    companion object {
        const val defaultValue = 0
    }
}
