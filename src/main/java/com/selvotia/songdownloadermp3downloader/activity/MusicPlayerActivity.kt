/*
 * Plays audio from one of two sources: a single file handed to the activity through its launch
 * intent, or the device song list held in AppSettings. The screen shows and updates the track on
 * screen and forwards playback to MusicService. Permissions come first: audio access, plus
 * notifications on API 33+, must be granted before loadPlaylist fills the shared companion
 * playlist and starts the service. Each onResume binds to the service and each onPause unbinds
 * from it. On connection the playlist and index are pushed to the service and the activity
 * registers as its callback, so the service can drive setPlaybackState and updateSongDisplay.
 * Denials lead to non-cancelable bottom-sheet dialogs, and the OpenAppManager ad flags are raised
 * while permission UI is pending and cleared on a grant.
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel
import com.selvotia.songdownloadermp3downloader.StringUtils
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.MusicPlayerBinding
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.ProgressRunnable
import com.selvotia.songdownloadermp3downloader.DismissListener
import com.selvotia.songdownloadermp3downloader.PlayerSeekBarListener
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.SongRepository
import com.selvotia.songdownloadermp3downloader.MusicPlayerMenuClickListener
import com.selvotia.songdownloadermp3downloader.MusicPlayerPopupClickListener
import com.selvotia.songdownloadermp3downloader.MusicBinder
import com.selvotia.songdownloadermp3downloader.MusicPlayerCallback
import com.selvotia.songdownloadermp3downloader.BottomSheetBinding
import com.selvotia.songdownloadermp3downloader.DialogHolder
import com.selvotia.songdownloadermp3downloader.SongInfo
import com.selvotia.songdownloadermp3downloader.service.MusicService

import org.litepal.LitePal

class MusicPlayerActivity : BaseActivity(), ServiceConnection, MusicPlayerCallback {
    /**
     * Built by hand in onCreate from the inflated layout, so every view it holds is known to exist
     * once onCreate returns.
     */
    lateinit var binding: MusicPlayerBinding
    /**
     * Spins imgThumb1 and is started or paused together with the play/pause icon wherever playback
     * state changes.
     */
    lateinit var rotationAnimator: ObjectAnimator
    @JvmField var musicUri: Uri? = null
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; onPause unbinds only while
     * this is non-null.
     */
    @JvmField var musicService: MusicService? = null
    /**
     * Created on the first non-empty connection; onPause removes progressUpdater from it.
     */
    var handler: Handler? = null

    /**
     * The song the service reported when it connected, read before any playlist is pushed to it.
     */
    var currentSong: SongInfo? = null
    /**
     * The device-list entry at currentIndex when loadPlaylist last used AppSettings.
     */
    var selectedSong: SongInfo? = null
    /**
     * Position in playlist. It starts from AppSettings.selectedIndex, or 0 for an opened file.
     * updateSongDisplay and onServiceDisconnected update it from the service, and
     * onServiceConnected sends it back.
     */
    @JvmField var currentIndex = 0
    /**
     * Run once through runOnUiThread when the service connects; onPause removes it from handler.
     */
    val progressUpdater = ProgressRunnable(this, 13)
    /**
     * Kept so a repeated notification denial does not open a second sheet while this one is still
     * showing.
     */
    @JvmField var notificationDialog: Dialog? = null
    /**
     * Same guard as notificationDialog, for the media-permission sheet shown after storage or
     * audio denials.
     */
    @JvmField var mediaPermissionDialog: Dialog? = null
    /**
     * Consumed by onResume, which resets it at once, so the permission recheck runs only for the
     * first resume after it is set.
     */
    @JvmField var returnedFromSettings = false
    /**
     * Set in onCreate. The first connection to a service that is already playing then receives
     * this screen's playlist once, and the flag is cleared.
     */
    var needsPlaylistSync = false

    /**
     * On API 33+ only READ_MEDIA_AUDIO counts. Below that, both storage permissions must be
     * granted, so on API 30 a granted read with a denied write returns false.
     */
    fun hasAudioPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
        } else {
            PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }


    /**
     * Service callback. The animator and the icon always change together, so the spinning art
     * matches the button.
     */
    override fun setPlaybackState(playing: Boolean) {
        if (playing) {
            rotationAnimator.start()
            binding.btnPlayPause.setImageResource(R.drawable.ic_p_pause)
        } else {
            rotationAnimator.pause()
            binding.btnPlayPause.setImageResource(R.drawable.ic_p_play)
        }
    }
    /**
     * The dialog is stored before it is shown, so onRequestPermissionsResult can check isShowing
     * and avoid stacking sheets.
     */
    fun showNotificationDialog() {
        val dialog = Dialog(this)
        this.notificationDialog = dialog
        val sheetBinding = BottomSheetBinding.inflateNotification(LayoutInflater.from(this))
        dialog.setContentView(sheetBinding.root)
        // A transparent window background leaves only the sheet layout's own background visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor an outside touch closes it, so the sheet's action button is the only
        // way out.
        dialog.setCancelable(false)
        dialog.window!!.setLayout(-1, -2)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setGravity(80)
        dialog.show()
        // Both flags are raised before the user can leave for permission UI, and a 1111 or 1011
        // grant clears them again.
        OpenAppManager.skipAppOpenAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedAction(10),
            500
        )
        dialog.setOnDismissListener(DismissListener(9))
        sheetBinding.actionButton.setOnClickListener(MusicPlayerMenuClickListener(this, 10))
    }

    /**
     * Unlike the other two sheets, this dialog is not kept in a field, so no isShowing check is
     * possible for it.
     */
    fun showStoragePermissionDialog() {
        // The holder carries the dialog to the click listener, which gets no other reference to
        // it.
        val holder = DialogHolder()
        holder.dialog = Dialog(this)
        val sheetBinding = BottomSheetBinding.inflateStorage(LayoutInflater.from(this))
        (holder.dialog as Dialog).setContentView(sheetBinding.root)
        (holder.dialog as Dialog).window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (holder.dialog as Dialog).setCancelable(false)
        (holder.dialog as Dialog).window!!.setLayout(-1, -2)
        (holder.dialog as Dialog).setCanceledOnTouchOutside(false)
        (holder.dialog as Dialog).window!!.setGravity(80)
        (holder.dialog as Dialog).show()
        OpenAppManager.skipAppOpenAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedAction(12),
            500
        )
        // The listener receives the holder, so it can reach the dialog it belongs to.
        sheetBinding.actionButton.setOnClickListener(MusicPlayerPopupClickListener(holder, this, 2))
    }

    /**
     * Shown after denials that come with no rationale. The close and allow buttons each get their
     * own listener.
     */
    fun showMediaPermissionDialog() {
        val dialog = Dialog(this)
        this.mediaPermissionDialog = dialog
        val dialogBinding = DialogPermissionBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.window!!.setLayout(-1, -2)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setGravity(80)
        dialog.show()
        OpenAppManager.skipAppOpenAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedAction(9),
            500
        )
        dialog.setOnDismissListener(DismissListener(8))
        (dialogBinding.closeButton as ImageView).setOnClickListener(MusicPlayerMenuClickListener(this, 8))
        (dialogBinding.allowButton as LinearLayout).setOnClickListener(MusicPlayerMenuClickListener(this, 9))
    }

    /**
     * Called by the service when the track changes. song must be non-null, because the !! on the
     * next line throws otherwise.
     */
    override fun updateSongDisplay(song: SongInfo?, index: Int) {
        currentIndex = index
        binding.musicName.text = song!!.title
        binding.artistName.text = song.artist
        // Without art the previous thumbnail stays in place.
        if (song.hasArt) {
            binding.imgThumb.setImageBitmap(song.art)
        }
        // A new track always shows as playing, whatever the previous state was.
        rotationAnimator.start()
        binding.btnPlayPause.setImageResource(R.drawable.ic_p_pause)
        // Loads every favorite row through LitePal and scans them for a matching iddet, so the
        // cost grows with the number of favorites.
        val favorites = LitePal.findAll(FaviroteModel::class.java)
        val favorite = favorites.firstOrNull { model -> model.iddet == song.id }
        if (favorite != null) {
            binding.favoriteBtn.setImageResource(R.drawable.ic_select_favorite)
        } else {
            binding.favoriteBtn.setImageResource(R.drawable.ic_add_favorite)
        }
    }

    /**
     * Both branches use request code 1011, the code that onRequestPermissionsResult handles for
     * audio and storage access.
     */
    fun requestStoragePermissions() {
        OpenAppManager.skipAppOpenAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedAction(8),
            500
        )
        // The pre-33 request lists WRITE first, so grantResults[0] in the result handler is the
        // write grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
            PermissionHelper.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                1011
            )
        } else {
            if (PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            PermissionHelper.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1011
            )
        }
    }

    /**
     * Every caller shown reaches this only on API 33+, where POST_NOTIFICATIONS is a runtime
     * permission. The result comes back under code 1111.
     */
    fun requestNotificationPermission() {
        PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
        PermissionHelper.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            1111
        )
    }



    /**
     * Only request code 1001 is acted on. It then repeats the same permission gate as onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != 1001) {
            return
        }
        if (hasAudioPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    loadPlaylist()
                } else {
                    requestNotificationPermission()
                }
            } else {
                loadPlaylist()
            }
        } else {
            requestStoragePermissions()
        }
    }

    /**
     * Builds the binding, sets up the window and animator, then gates loadPlaylist behind
     * permissions. Binding to the service is left to onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before inflation so the layout's strings resolve in the chosen
        // language, with "en" as the default.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        // Inflated without a parent; setContentView attaches it after every required view has been
        // checked.
        val inflatedView = layoutInflater.inflate(R.layout.activity_music_player, null, false)
        binding = MusicPlayerBinding(
            inflatedView as RelativeLayout,
            requireView(inflatedView, R.id.artistName),
            requireView(inflatedView, R.id.btnNext),
            requireView(inflatedView, R.id.btnPlayPause),
            requireView(inflatedView, R.id.btnPrevious),
            requireView(inflatedView, R.id.currentTime),
            requireView(inflatedView, R.id.favoriteBtn),
            requireView(inflatedView, R.id.imgShuffle),
            requireView(inflatedView, R.id.imgThumb),
            requireView(inflatedView, R.id.imgThumb1),
            requireView(inflatedView, R.id.ivMore),
            requireView(inflatedView, R.id.layBack),
            requireView(inflatedView, R.id.musicName),
            requireView(inflatedView, R.id.musicPlaylist),
            requireView(inflatedView, R.id.seekBar),
            requireView(inflatedView, R.id.totalTime)
        )
        // The layout must also contain these views, though the binding keeps no reference to them.
        requireView<LinearLayout>(inflatedView, R.id.rl_play)
        requireView<ViewPager2>(inflatedView, R.id.viewpager)
        setContentView(inflatedView)
        // On O+ the second assignment replaces the first, adding dark navigation-bar icons to the
        // dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // Strictly greater than M, so on API 23 itself only the status bar is recoloured.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }
        // One full turn every 8000 ms with a linear interpolator gives a steady 45 degrees per
        // second, repeated without end.
        rotationAnimator = ObjectAnimator.ofFloat(binding.imgThumb1, View.ROTATION, 0f, 360f).setDuration(8000L).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.favoriteBtn.setOnClickListener(MusicPlayerMenuClickListener(this, 0))
        binding.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this, 1))
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "mplayer_onCreate")
        // Set before any connection, so the next onServiceConnected pushes this screen's playlist
        // even to a service that is already playing.
        this.needsPlaylistSync = true
        // If a permission is missing, the playlist is loaded later from onRequestPermissionsResult
        // once the grant arrives, not here.
        if (hasAudioPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    loadPlaylist()
                } else {
                    requestNotificationPermission()
                }
            } else {
                loadPlaylist()
            }
        } else {
            requestStoragePermissions()
        }
        // Each listener takes a distinct number, which lets one listener class serve several
        // buttons.
        binding.btnPlayPause.setOnClickListener(MusicPlayerMenuClickListener(this, 1))
        binding.ivMore.setOnClickListener(MusicPlayerMenuClickListener(this, 2))
        binding.imgShuffle.setOnClickListener(MusicPlayerMenuClickListener(this, 3))
        binding.btnPrevious.setOnClickListener(MusicPlayerMenuClickListener(this, 4))
        binding.btnNext.setOnClickListener(MusicPlayerMenuClickListener(this, 5))
        binding.musicPlaylist.setOnClickListener(MusicPlayerMenuClickListener(this, 6))
        binding.layBack.setOnClickListener(MusicPlayerMenuClickListener(this, 7))
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(
                this,
                7
            )
        )
    }

    /**
     * Code 1011 covers audio or storage access and code 1111 covers notifications. A grant loads
     * the playlist; a denial leads to a dialog or a new request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1011 -> {
                // An empty result means the request was interrupted, so nothing changes and no
                // dialog opens.
                if (grantResults.isEmpty()) {
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Only READ_MEDIA_AUDIO was requested on 33+, so the first entry is its
                    // result.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (PermissionHelper.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            // All three ad flags are cleared, undoing the flags set before the
                            // request.
                            OpenAppManager.skipAppOpenAd = false
                            OpenAppManager.isAdDisabled = false
                            OpenAppManager.isShowingAd = false
                            Toast.makeText(
                                this,
                                resources.getString(R.string.per_toast),
                                Toast.LENGTH_SHORT
                            ).show()
                            loadPlaylist()
                        } else {
                            requestNotificationPermission()
                        }
                    } else if (!PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO")) {
                        // With no rationale to show, the media sheet opens unless one is already
                        // visible; a dismissed earlier sheet is replaced by a new one.
                        val dialog = mediaPermissionDialog
                        if (dialog != null) {
                            if (!dialog.isShowing) {
                                showMediaPermissionDialog()
                                return
                            } else {
                                return
                            }
                        } else {
                            showMediaPermissionDialog()
                        }
                    } else {
                        // If a rationale should be shown, the storage sheet explains the request
                        // instead.
                        showStoragePermissionDialog()
                    }
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // grantResults[0] here is WRITE_EXTERNAL_STORAGE, per the order in
                    // requestStoragePermissions, so a read-only grant takes the denial path.
                    OpenAppManager.skipAppOpenAd = false
                    OpenAppManager.isAdDisabled = false
                    OpenAppManager.isShowingAd = false
                    Toast.makeText(
                        this,
                        resources.getString(R.string.per_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    loadPlaylist()
                } else {
                    // If either permission wants a rationale, the storage sheet opens; only when
                    // both return false does the media sheet open.
                    val showReadRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                    val showWriteRationale = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    if (showReadRationale || showWriteRationale) {
                        showStoragePermissionDialog()
                        return
                    }
                    // Same guard as on API 33+: a visible media sheet is left as it is.
                    val dialog = mediaPermissionDialog
                    if (dialog != null) {
                        if (!dialog.isShowing) {
                            showMediaPermissionDialog()
                            return
                        } else {
                            return
                        }
                    } else {
                        showMediaPermissionDialog()
                    }
                }
            }

            // The notification grant is the last gate on API 33+, so audio access is assumed
            // already granted when this loads the playlist.
            1111 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    OpenAppManager.skipAppOpenAd = false
                    OpenAppManager.isAdDisabled = false
                    OpenAppManager.isShowingAd = false
                    Toast.makeText(
                        this,
                        resources.getString(R.string.per_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    loadPlaylist()
                } else if (!PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                    // The notification sheet is reopened only when it is missing or already
                    // dismissed.
                    val dialog = notificationDialog
                    if (dialog != null) {
                        if (!dialog.isShowing) {
                            showNotificationDialog()
                            return
                        } else {
                            return
                        }
                    } else {
                        showNotificationDialog()
                    }
                } else {
                    // When a rationale is due, the system prompt is shown again at once instead of
                    // a sheet.
                    requestNotificationPermission()
                }
            }
        }
    }

    /**
     * Normally this just binds. After returning from settings it first rechecks permissions, and
     * when one is still missing it skips binding for this resume.
     */
    override fun onResume() {
        super.onResume()
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "mplayer_onResume")
        if (returnedFromSettings) {
            returnedFromSettings = false
            if (hasAudioPermission()) {
                // 33 is the same level as TIRAMISU, where notification permission must be granted
                // before loading.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (PermissionHelper.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        loadPlaylist()
                        bindService(Intent(this, MusicService::class.java), this, BIND_AUTO_CREATE)
                        return
                    }
                    requestNotificationPermission()
                    return
                } else {
                    // Before API 33, a grant found on return from settings clears the ad flags and
                    // dismisses any open media sheet before loading.
                    OpenAppManager.skipAppOpenAd = false
                    OpenAppManager.isAdDisabled = false
                    OpenAppManager.isShowingAd = false
                    val dialog = mediaPermissionDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    loadPlaylist()
                    bindService(Intent(this, MusicService::class.java), this, BIND_AUTO_CREATE)
                    return
                }
            } else {
                requestStoragePermissions()
                return
            }
        }
        // This runs on every resume, so each onPause unbind is matched by a new bind here.
        bindService(Intent(this, MusicService::class.java), this, BIND_AUTO_CREATE)
    }

    /**
     * The callback is detached before unbinding, so the service does not call into a paused
     * activity.
     */
    override fun onPause() {
        super.onPause()
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "mplayer_onPause")
        musicService?.let { service ->
            service.activityCallback = null
            unbindService(this)
        }
        // Stops the progress updates that onServiceConnected started.
        handler?.removeCallbacks(progressUpdater)
    }

    /**
     * Sends the playlist and index to the service and syncs the screen to the service's real
     * state. Any exception ends the method with nothing more changed.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder must be a MusicBinder; any other binder throws a ClassCastException before
        // the try block below.
        musicService = (service as MusicBinder).service
        try {
            // playlist lives in the companion. If it was never assigned, reading it throws and the
            // catch below ends the method.
            if (musicService != null && playlist.isNotEmpty()) {
                val musicService2 = musicService
                musicService2?.activityCallback = this@MusicPlayerActivity
                // Created on the connecting thread, which is the main thread for service
                // callbacks.
                handler = Handler()
                runOnUiThread(progressUpdater)
                val song =
                    try {
                        musicService2?.currentSong
                    } catch (e: Exception) {
                        Unit
                    }
                this.currentSong = song as SongInfo?

                if (song == null) {
                    // The service has no song yet, so it takes this playlist and starts at
                    // currentIndex with previousIndex reset to 0.
                    musicService2?.setPlaylist(playlist)
                    musicService2?.currentIndex = currentIndex
                    musicService2?.previousIndex = 0
                    musicService2?.playSong()
                } else {
                    // For a service that is already playing, the playlist is replaced only once
                    // per onCreate; later reconnects keep the service's list.
                    if (needsPlaylistSync) {
                        musicService2?.setPlaylist(playlist)
                        musicService2?.currentIndex = currentIndex
                        needsPlaylistSync = false
                    }
                    // Example: the user picked index 3 while the service plays the song at index
                    // 1. The != check (equals) differs, so the service jumps to 3 and plays. On a
                    // plain resume, updateSongDisplay has kept currentIndex in step, so only the
                    // display refreshes.
                    if (currentIndex < playlist.size) {
                        val playlistSong = playlist[currentIndex]
                        if (song != playlistSong) {
                            musicService2?.currentIndex = currentIndex
                            musicService2?.playSong()
                        } else {
                            binding.musicName.text = song.title
                            binding.artistName.text = song.artist
                            if (song.hasArt) {
                                binding.imgThumb.setImageBitmap(song.art)
                            }
                        }
                    } else {
                        // An index beyond the playlist cannot be compared, so only the service's
                        // song is shown.
                        binding.musicName.text = song.title
                        binding.artistName.text = song.artist
                        if (song.hasArt) {
                            binding.imgThumb.setImageBitmap(song.art)
                        }
                    }
                }
                // The shuffle icon mirrors the service flag and shows off when the service is
                // absent.
                binding.imgShuffle.isActivated = musicService2?.shuffleEnabled ?: false
                // The icon and rotation follow the player's actual state, not the last command
                // this screen sent.
                if (musicService2?.mediaPlayer?.isPlaying == true && musicService2?.currentSong != null) {
                    rotationAnimator.start()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_p_pause)
                } else {
                    rotationAnimator.pause()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_p_play)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This is reached only when the service connection drops unexpectedly, not on unbindService.
     * The service's index is kept so the next connection resumes there.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        musicService?.let { this@MusicPlayerActivity.currentIndex = it.currentIndex }
        musicService = null
    }

    /**
     * Replaces the companion playlist. An intent with data gives a single-song list at index 0;
     * otherwise the device list is used at AppSettings.selectedIndex. Ends by starting the
     * service.
     */
    fun loadPlaylist() {
        // The art spins even before the service reports any state.
        rotationAnimator.start()
        if (intent != null) {
            playlist = ArrayList<SongInfo>()
            val data = intent.data
            if (data != null) {
                // File path of the opened content, used to find the song among the known ones
                val path: String? =
                    try {
                        // This query requests all columns, and the "_data" column gives the file
                        // path. Without a cursor the uri's own path is used.
                        val cursor = contentResolver.query(data, null, null, null, null)
                        if (cursor == null) {
                            data.path
                        } else {
                            cursor.moveToFirst()
                            // If the provider has no "_data" column, getColumnIndex returns -1,
                            // getString throws, and the catch yields null, so the repository is
                            // not searched.
                            val filePath = cursor.getString(cursor.getColumnIndex("_data"))
                            cursor.close()
                            filePath
                        }
                    } catch (e: Exception) {
                        null
                    }

                var song: SongInfo? = null
                if (path != null) {
                    // The repository singleton is created on first use. The match needs the exact
                    // same path string.
                    if (SongRepository.instance == null) {
                        SongRepository.instance = SongRepository()
                    }
                    song = SongRepository.instance!!.songs.firstOrNull { it!!.path == path }
                }

                // The file is not among the known songs, so a SongInfo is built from the uri
                // alone.
                if (song == null) {
                    // A BitmapDrawable's bitmap is used directly. Any other drawable, such as a
                    // vector, is drawn onto a new ARGB_8888 bitmap at its intrinsic size.
                    val originalBitmap =
                        this@MusicPlayerActivity.resources.getDrawable(R.drawable.ic_music_icon)
                    val songArt =
                        if (originalBitmap is BitmapDrawable) {
                            originalBitmap.bitmap
                        } else {
                            val width = originalBitmap.intrinsicWidth
                            val height = originalBitmap.intrinsicHeight
                            val bitmapConfig = Bitmap.Config.ARGB_8888
                            val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
                            val canvas = Canvas(bitmap)
                            originalBitmap.setBounds(0, 0, canvas.width, canvas.height)
                            originalBitmap.draw(canvas)
                            bitmap
                        }

                    // The uri string goes into the new SongInfo, not a file path.
                    val uriString = data.toString()
                    var songName: String? = null
                    try {
                        // Only content uris are queried for DISPLAY_NAME. A missing column (index
                        // -1) leaves songName null.
                        if ("content" == data.scheme) {
                            val cursor = contentResolver.query(
                                data,
                                arrayOf(MediaStore.Audio.Media.DISPLAY_NAME),
                                null,
                                null,
                                null
                            )

                            if (cursor != null && cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex(
                                    MediaStore.Audio.Media.DISPLAY_NAME
                                )
                                songName = if (columnIndex > -1) cursor.getString(columnIndex) else null
                            }
                            cursor?.close()
                        }

                        // A null uri path makes the !! below throw. The catch prints it, songName
                        // stays null, and the song gets an empty name.
                        if (songName == null) {
                            songName = data.path
                            // When this returns the index of the last '/', the substring keeps
                            // only the final segment.
                            val lastSlashIndex = StringUtils.lastIndexOfChar(songName!!, '/', 0, 6)
                            if (lastSlashIndex != -1) {
                                songName = songName.substring(lastSlashIndex + 1)
                            }
                        }

                        // The strip runs only when a '.' appears after position 0, so a name that
                        // starts with its only dot, such as ".ogg", is kept whole.
                        if (StringUtils.indexOfString(songName, ".", 0, false, 6) > 0) {
                            val dotIndex = StringUtils.lastIndexOfString(songName, ".", 6)
                            songName = songName.substring(0, dotIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Apart from the uri string, songName (or empty when none was found) and the
                    // default art, the fields are fixed zeros, empty strings and false.
                    song = SongInfo(
                        0L,
                        uriString,
                        "",
                        songName ?: "",
                        ",",
                        "",
                        0L,
                        0L,
                        0L,
                        false,
                        songArt
                    )
                }
                // A one-song playlist always starts at index 0.
                playlist.add(song)
                currentIndex = 0
                // Favorites are matched by song id, so the button is hidden for an opened file.
                binding.favoriteBtn.visibility = View.GONE
            } else {
                // selectedIndex must lie within deviceSongList. An out-of-range value throws at
                // playlist[currentIndex] below, and a null list throws at the !!.
                this.currentIndex = AppSettings.selectedIndex
                binding.favoriteBtn.visibility = View.VISIBLE
                playlist = ArrayList<SongInfo>()
                playlist.addAll(AppSettings.deviceSongList!!)
                if (playlist.size > 0) {
                    val song = playlist[currentIndex]
                    selectedSong = song
                    binding.musicName.text = song.title
                    binding.artistName.text = song.artist
                    if (song.hasArt) {
                        binding.imgThumb.setImageBitmap(song.art)
                    }
                }
            }
        } else {
            // The same device-list path as above, but the favorite button's visibility is left
            // unchanged.
            this.currentIndex = AppSettings.selectedIndex
            playlist = ArrayList<SongInfo>()
            playlist.addAll(AppSettings.deviceSongList!!)
            if (playlist.size > 0) {
                val song = playlist[currentIndex]
                selectedSong = song
                binding.musicName.text = song.title
                binding.artistName.text = song.artist
                if (song.hasArt) {
                    binding.imgThumb.setImageBitmap(song.art)
                }
            }
        }

        // Starting the service, not only binding to it, lets playback go on after onPause unbinds.
        startService(Intent(this, MusicService::class.java))
    }

    // Finds a view of the inflated layout, failing the same way a generated view binding does.
    private fun <T : View> requireView(root: View, id: Int): T {
        return root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Companion storage lets the playlist outlive any one activity instance. loadPlaylist assigns
     * a fresh list and onServiceConnected reads it.
     */
    companion object {
        lateinit var playlist: ArrayList<SongInfo>
    }
}
