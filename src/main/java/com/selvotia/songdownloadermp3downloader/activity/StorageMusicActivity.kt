/*
 * Hosts the on-device music browser, showing a song list fragment, a mini player for the song a
 * bound MusicService is playing, and either an in-house promo banner or an AdMob native ad.
 * onCreate builds the UI, picks the ad path, sets up the shared handlers and installs a
 * SongFragment tagged "songall" as currentFragment. onResume binds to MusicService and registers
 * currentMusicReceiver, and onPause undoes both, so the service link only lives while the screen
 * is in the foreground. When the service connects, onServiceConnected copies its song and playing
 * state into fields that updateMiniPlayer renders. Fragment-specific work is routed by matching
 * currentFragment's tag against "songall" or "songfolder".
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.StorageMusicClickListener
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener
import com.selvotia.songdownloadermp3downloader.PlaybackCallback
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.StorageMusicBinding
import com.selvotia.songdownloadermp3downloader.SongFragment
import com.selvotia.songdownloadermp3downloader.ActivityBase
import com.selvotia.songdownloadermp3downloader.CurrentMusicReceiver
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.ProgressRunnable
import com.selvotia.songdownloadermp3downloader.NativeAdListener2
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.InterstitialAdManager
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.UiUpdateCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvotia.songdownloadermp3downloader.NativeAdListener4
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.SongFragment2
import com.selvotia.songdownloadermp3downloader.MusicBinder
import com.selvotia.songdownloadermp3downloader.SongInfo
import com.selvotia.songdownloadermp3downloader.service.MusicService

import java.util.ArrayList
import java.util.regex.Pattern

class StorageMusicActivity : ActivityBase(), ServiceConnection {

    /**
     * Assigned in onCreate before any other use, since every UI method here reads views through
     * it.
     */
    lateinit var storageMusicBinding: StorageMusicBinding
    lateinit var handler: Handler
    var fragmentManager: FragmentManager? = null
    var currentSong: SongInfo? = null
    /**
     * True only when the service's player is playing and the service has a current song, as
     * computed in onServiceConnected.
     */
    var isPlaying = false
    /**
     * Holds the return value of bindService, so onPause calls unbindService only when a bind
     * actually started.
     */
    var isServiceBound = false
    var adsLoaded = false

    /**
     * Filled from the service's currentIndex on each connection; it starts at 0 until then.
     */
    var playMode = 0


    /**
     * Its tag, not its type, decides routing in onActivityResult and onResume, so any fragment
     * swapped in here needs a tag matching how it is cast.
     */
    var currentFragment: Fragment? = null

    var musicService: MusicService? = null
    var songList: ArrayList<SongInfo>? = null

    /**
     * Starts at 2; nothing in this class reads or changes it.
     */
    var sortOrder = 2

    companion object {
        /**
         * These static handlers start on the main looper and are replaced in onCreate by handlers
         * built around callbacks, so every instance of this activity overwrites the ones a
         * previous instance created.
         */
        @JvmField var playbackHandler: Handler = Handler(Looper.getMainLooper())
        @JvmField var uiHandler: Handler = Handler(Looper.getMainLooper())
    }

    val currentMusicReceiver = CurrentMusicReceiver(this, 6)

    val progressUpdater = ProgressRunnable(this, 14)

    /**
     * Fills smallNative with a promo card for one entry of the more-apps list, replacing whatever
     * the container held before.
     */
    fun showBannerAd() {
        // Inflated with no parent, so the card is only attached by the addView call below.
        @SuppressLint("InflateParams") val bannerAd = layoutInflater.inflate(R.layout.banner_clone, null)

        val appIcon = bannerAd.findViewById<ImageView>(R.id.app_icon)
        val appTitle = bannerAd.findViewById<TextView>(R.id.app_title)
        val appDesc = bannerAd.findViewById<TextView>(R.id.app_des)
        val downloadBtn = bannerAd.findViewById<TextView>(R.id.button_action)
        val closeBtn = bannerAd.findViewById<TextView>(R.id.ads)

        // Assumes the root of banner_clone is a RelativeLayout; the cast throws if the layout root
        // changes.
        val appLayout = bannerAd as RelativeLayout

        storageMusicBinding.smallNative.removeAllViews()
        storageMusicBinding.smallNative.addView(appLayout)

        // Rotate through the promoted apps on each display
        AppSettings.moreAppIndex++
        val keyData = GetKeyData.INSTANCE
        // The index is advanced before use and wraps once it reaches the list size, so each call
        // shows the next entry; with 3 apps, an index of 2 becomes 3 and then resets to 0.
        if (keyData.getMoreapp_list().size == AppSettings.moreAppIndex) {
            AppSettings.moreAppIndex = 0
        }
        val position = AppSettings.moreAppIndex
        Glide.with(this)
            .load(keyData.getMoreapp_list().get(position).appIcon).into(appIcon)
        appTitle.text = keyData.getMoreapp_list().get(position).appName
        appDesc.text = keyData.getMoreapp_list().get(position).appDescription
        downloadBtn.text = "Download"

        // The whole card and the download button both open the same entry; only the last listener
        // argument tells them apart.
        appLayout.setOnClickListener(
            MoreAppClickListener(this, position, 0)
        )
        downloadBtn.setOnClickListener(
            MoreAppClickListener(this, position, 1)
        )

        val firebaseAnalytics = App.analytics
        EventLogger.logEvent(firebaseAnalytics, "storage_Banner_show")

    }

    @SuppressLint("SetTextI18n")
    fun updateMiniPlayer() {
        if (currentSong == null) {
            storageMusicBinding.layMusicPlaying.visibility = View.GONE
        } else {
            val song = currentSong
            val artist = song!!.artist
            // TextUtils.isEmpty is true for null too, so a missing or blank artist removes the
            // artist line rather than leaving an empty row.
            if (TextUtils.isEmpty(artist)) {
                storageMusicBinding.tvArtist.visibility = View.GONE
            } else {
                storageMusicBinding.tvArtist.visibility = View.VISIBLE
                storageMusicBinding.tvArtist.text = artist
            }
            storageMusicBinding.ivThumbnail.setImageBitmap(currentSong!!.thumbnail)
            storageMusicBinding.tvSong.text = currentSong!!.title

            // The icon shows the action that is available, a pause glyph while playing and a play
            // glyph otherwise.
            if (isPlaying) {
                storageMusicBinding.ivPlay.setImageResource(R.drawable.ic_p_pause)
            } else {
                storageMusicBinding.ivPlay.setImageResource(R.drawable.ic_p_play)
            }
            storageMusicBinding.layMusicPlaying.visibility = View.VISIBLE
        }
    }


    /**
     * Opens a link in whatever app handles ACTION_VIEW and shows a toast when no app can.
     */
    fun openUri(context: Context, url: String) {
        // The flag is set 500 ms after the call whether or not startActivity succeeded, because
        // the delayed post is queued before the try block.
        Handler(Looper.getMainLooper()).postDelayed({
            AppSettings.externalLinkOpened = true
        }, 500)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Puts all four sort options (name, date, size, length) into their unselected look: light
     * tint, "_un" icons and black text. It does not touch sortOrder or any list order.
     */
    fun resetSortOptions(
        imgViewName: ImageView,
        imgViewDate: ImageView,
        imgViewSize: ImageView,
        imgViewLength: ImageView,
        layName: LinearLayout,
        layDate: LinearLayout,
        laySize: LinearLayout,
        layLength: LinearLayout,
        txtName: TextView,
        txtDate: TextView,
        txtSize: TextView,
        txtLength: TextView,
    ) {
        layName.backgroundTintList =
            ColorStateList.valueOf(PermissionHelper.getColor(this, R.color.light_color))
        layDate.backgroundTintList =
            ColorStateList.valueOf(PermissionHelper.getColor(this, R.color.light_color))
        laySize.backgroundTintList =
            ColorStateList.valueOf(PermissionHelper.getColor(this, R.color.light_color))
        layLength.backgroundTintList =
            ColorStateList.valueOf(PermissionHelper.getColor(this, R.color.light_color))
        imgViewName.setImageResource(R.drawable.ic_name_un)
        imgViewDate.setImageResource(R.drawable.ic_date_un)
        imgViewSize.setImageResource(R.drawable.ic_size_un)
        imgViewLength.setImageResource(R.drawable.ic_length_un)
        txtName.setTextColor(this.resources.getColor(R.color.black))
        txtDate.setTextColor(this.resources.getColor(R.color.black))
        txtSize.setTextColor(this.resources.getColor(R.color.black))
        txtLength.setTextColor(this.resources.getColor(R.color.black))
    }

    /**
     * Gives all four tabs the unselected background and black text; onCreate applies the selected
     * style to the song tab after the same kind of reset state.
     */
    fun resetTabColors() {
        with(storageMusicBinding) {
            laySong.setBackgroundResource(R.drawable.tab_bg_unselected)
            layArtists.setBackgroundResource(R.drawable.tab_bg_unselected)
            layAlbums.setBackgroundResource(R.drawable.tab_bg_unselected)
            layFolder.setBackgroundResource(R.drawable.tab_bg_unselected)

            txtSong.setTextColor(this@StorageMusicActivity.resources.getColor(R.color.black))
            txtAlbums.setTextColor(this@StorageMusicActivity.resources.getColor(R.color.black))
            txtArtists.setTextColor(this@StorageMusicActivity.resources.getColor(R.color.black))
            txtFolder.setTextColor(this@StorageMusicActivity.resources.getColor(R.color.black))
        }
    }

    /**
     * Results are forwarded only to the all-songs fragment; matches() needs the whole tag to equal
     * "songall", so a tag like "songall2" would not match.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Pattern.compile("songall").matcher(currentFragment!!.tag!!)
                .matches()
        ) {
            (currentFragment as SongFragment).onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied before inflating the layout so the views pick up the stored language, defaulting
        // to "en".
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))

        storageMusicBinding = StorageMusicBinding.inflate(layoutInflater)
        this.setContentView(storageMusicBinding.root)

        // The checks run in order, so on API 26 and above the second assignment replaces the first
        // and both the status and navigation bars get light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Strictly greater than M, so only API 24 and above tint the navigation bar; the status
        // bar is white on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.lightbgcolor)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }


        // One-shot flag: when set it is consumed here and the open-app ad flags are cleared
        // instead of showing the interstitial for this launch.
        if (AppSettings.skipNextInterstitial) {
            AppSettings.skipNextInterstitial = false
            OpenAppManager.wasShowingAd = false
            OpenAppManager.isAdDisabled = false
            OpenAppManager.isShowingAd = false
        } else {
            InterstitialAdManager.showInterstitial(this, "storage_oncreate")
        }
        val firebaseAnalytics = App.analytics
        EventLogger.logEvent(firebaseAnalytics, "storage_music_onCreate")

        // Native Ads
        storageMusicBinding.frmLayout.visibility = View.GONE
        // Ads appear only when native ads are enabled; the promo banner is used instead of AdMob
        // when useMoreAppsBanner is "yes" and the more-apps list has entries.
        if (AppSettings.nativeAdsEnabled == "yes") {
            if (AppSettings.useMoreAppsBanner == "yes") {
                if (GetKeyData.moreapp_list != null && GetKeyData.moreapp_list.size > 0) {
                    showBannerAd();
                }
            } else {
                // AdMob is only asked for an ad when the device is online; the content rating
                // limit reaches the request through the AdMob adapter's network extras bundle.
                if (LocaleHelper.isOnline(this)) {
                    val adLoader =
                        AdLoader.Builder(this, AppSettings.nativeAdUnitId!!)
                    val extras = Bundle()
                    extras.putString("max_ad_content_rating", AppSettings.maxAdContentRating)
                    val adRequest =
                        AdRequest.Builder().addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            extras
                        ).build()
                    adLoader.forNativeAd(NativeAdListener2(this, this, 26))
                        .withAdListener(NativeAdListener4(this, 2))
                        .build()
                        .loadAd(adRequest)
                }
            }
        } else {
            storageMusicBinding.frmLayout.visibility = View.GONE
        }


        // The Handler(Callback) constructor binds to the calling thread's looper, which in
        // onCreate is the main thread.
        playbackHandler = Handler(PlaybackCallback(0))
        uiHandler = Handler(UiUpdateCallback(this, 2))

        fragmentManager = supportFragmentManager
        storageMusicBinding.layMusicPlaying.visibility = View.GONE

        handler = Handler(Looper.getMainLooper())


        // Set before the transaction so the tag checks in onActivityResult and onResume find a
        // fragment tagged "songall" from the start.
        currentFragment = SongFragment()

        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.replace(
            R.id.addFragment,
            currentFragment as SongFragment,
            "songall"
        )
        // The initial fragment is put on the back stack like any later replacement.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        storageMusicBinding.laySong.setBackgroundResource(R.drawable.main_bg_round)
        storageMusicBinding.txtSong.setTextColor(this@StorageMusicActivity.resources.getColor(R.color.white))


        storageMusicBinding.laySong.setOnClickListener(StorageMusicClickListener(this, 2))

        storageMusicBinding.layFolder.setOnClickListener(StorageMusicClickListener(this, 3))

        storageMusicBinding.layAlbums.setOnClickListener(StorageMusicClickListener(this, 4))

        storageMusicBinding.layArtists.setOnClickListener(StorageMusicClickListener(this, 5))

        storageMusicBinding.layMusicPlaying.setOnClickListener(StorageMusicClickListener(this, 6))

        storageMusicBinding.ivPlay.setOnClickListener(StorageMusicClickListener(this, 7))


        storageMusicBinding.ivMusicClose.setOnClickListener(StorageMusicClickListener(this, 8))

        storageMusicBinding.sortBtn.setOnClickListener(StorageMusicClickListener(this, 9))

        storageMusicBinding.backBtn.setOnClickListener(StorageMusicClickListener(this, 0))

        storageMusicBinding.searchBtn.setOnClickListener(StorageMusicClickListener(this, 1))

        // Registered with this activity as owner, so the callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this, 13)
        )

    }


    override fun onPause() {
        super.onPause()

        val firebaseAnalytics = App.analytics
        EventLogger.logEvent(firebaseAnalytics, "storage_music_onPause")

        // Mirrors onResume: the service is unbound and the progress updates and receiver are
        // removed each time the screen leaves the foreground.
        if (isServiceBound) {
            this.unbindService(this)
            isServiceBound = false
        }
        // Drops any pending posts of progressUpdater on handler so it stops once the screen is no
        // longer visible.
        handler.removeCallbacks(progressUpdater)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(currentMusicReceiver)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        val firebaseAnalytics = App.analytics
        EventLogger.logEvent(firebaseAnalytics, "storage_music_onResume")

        // One-shot flag: it is cleared first, then only the visible fragment reloads, with a
        // folder fragment calling loadSongs and the all-songs fragment calling refreshList.
        if (AppSettings.refreshSongs) {
            AppSettings.refreshSongs = false
            if (Pattern.compile("songfolder").matcher(currentFragment!!.tag!!)
                    .matches()
            ) {
                (currentFragment as SongFragment2).loadSongs()
            } else if (Pattern.compile("songall").matcher(currentFragment!!.tag!!)
                    .matches()
            ) {
                (currentFragment as SongFragment).refreshList()
            }
        }

        // Draws from the fields already held, before the new service connection has delivered
        // fresh state.
        updateMiniPlayer()

        val intent = Intent(this, MusicService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; the result is stored so
        // onPause knows whether to unbind.
        isServiceBound = this.bindService(intent, this, Context.BIND_AUTO_CREATE)

        val intentFilter = IntentFilter("RECEIVER_CURRENT_MUSIC")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(currentMusicReceiver, intentFilter)
    }


    /**
     * Copies the service's current song, index and playing state into this activity, then starts
     * the progress runnable on the UI thread.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder must be a MusicBinder, meaning the service runs in this app's process, or the
        // cast throws.
        val binder = service as MusicBinder

        musicService = binder.service

        if (musicService != null) {
            currentSong = musicService!!.currentSong
            playMode = musicService!!.currentIndex
            val player: MediaPlayer? = musicService!!.mediaPlayer
            // A song left in a paused or released player counts as not playing, so the mini player
            // shows the play icon.
            isPlaying =
                player != null && player.isPlaying && musicService!!.currentSong != null
            updateMiniPlayer()
        }
        // Runs even when the binder's service is null, so the progress updates start on every
        // connection.
        this.runOnUiThread(progressUpdater)
    }

    /**
     * Only the service reference is cleared; isServiceBound stays set so onPause still calls
     * unbindService.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        musicService = null
    }

}
