/*
 * Plays songs from the shared AppSettings.songList through ExoPlayer in a custom mini-player
 * overlay with a spinning disc image, and also shows the download, permission and rationale
 * dialogs. onCreate sets up the layout, reads the start index from the intent, builds the disc
 * animator and then calls startPlayback, which makes a player for the song at currentPosition,
 * fills in the mini-player views, asks for audio focus and starts playback. Button taps, seek bar
 * changes, player events and a background progress thread are all handled by helper objects that
 * get this activity. Storage permission is requested with code 1011, and
 * onRequestPermissionsResult either shows the rationale sheet, shows the permission dialog, or on
 * success runs CacheRefreshTask and clears the OpenAppManager ad flags.
 */
package com.selvotia.songdownloadermp3downloader.activity

import com.selvotia.songdownloadermp3downloader.AppContextHolder

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.AudioFocusHandler
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.BottomSheetBinding
import com.selvotia.songdownloadermp3downloader.CacheRefreshTask
import com.selvotia.songdownloadermp3downloader.Data.SongData
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.DelayedAdFlagSetter
import com.selvotia.songdownloadermp3downloader.DialogHolder
import com.selvotia.songdownloadermp3downloader.DialogLayoutBinding
import com.selvotia.songdownloadermp3downloader.DialogPermissionBinding
import com.selvotia.songdownloadermp3downloader.DismissListener
import com.downloader.PRDownloader
import com.selvotia.songdownloadermp3downloader.DownloadCompleteCallback
import com.selvotia.songdownloadermp3downloader.DownloadProgressListener
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MiniPlayerBinding
import com.selvotia.songdownloadermp3downloader.MultiActionClickListener
import com.selvotia.songdownloadermp3downloader.OnlinePlayerClickListener
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.PlayerEventListener
import com.selvotia.songdownloadermp3downloader.PlayerProgressUpdater
import com.selvotia.songdownloadermp3downloader.PlayerSeekBarListener
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

class OnlineMusicPlayerActivity : BaseActivity() {
    @JvmField var isLoading: Boolean = false
    @JvmField var songUri: Uri? = null

    /**
     * Built in onCreate before startPlayback runs; startPlayback and onPause dereference it with
     * !!, so they must not run before onCreate sets it.
     */
    var discRotationAnimator: ObjectAnimator? = null
    @JvmField var player: SimpleExoPlayer? = null
    /**
     * Index into AppSettings.songList, replaced by the "position" intent extra in onCreate;
     * startPlayback does nothing when it is not below the list size.
     */
    @JvmField var currentPosition: Int = DEFAULT_POSITION
    @JvmField var hasPermission: Boolean = false
    /**
     * Inflated in onCreate and added as a child of the PlayerView; startPlayback and onPause use
     * it with !!.
     */
    @JvmField var miniPlayerBinding: MiniPlayerBinding? = null
    var audioManager: AudioManager? = null
    var permissionDialog: Dialog? = null
    @JvmField var feedbackBody: String? = null
    /**
     * Set in onCreate through inflatePlayer, not inflate; its container is cast to PlayerView
     * wherever it is used.
     */
    lateinit var musicPlayerBinding: DialogPermissionBinding
    @JvmField var likedChoices = ArrayList<String>()
    @JvmField var dislikedChoices = arrayListOf<String>()
    @JvmField var likeReportText: String = ""
    @JvmField var dislikeReportText: String = ""
    /**
     * Created once with the activity and passed to every audio focus request made by
     * requestAudioFocus.
     */
    val audioFocusListener = AudioFocusHandler(this, 1)

    @JvmField var maxRetries = 4
    @JvmField var isSeeking = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Shows a centered progress dialog that cannot be closed by back or by touching outside, so it
     * stays open until other code dismisses it. PRDownloader then saves url to saveDir/fileName.
     * DownloadProgressListener updates the same dialog binding, and DownloadCompleteCallback gets
     * the dialog, the activity, fileName and saveDir.
     */
    fun showDownloadDialog(url: String, saveDir: String, fileName: String) {
        val dialog = Dialog(this)
        val dialogLayoutBinding = DialogLayoutBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogLayoutBinding.root as LinearLayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.show()
        // Every dialog and permission method here sets these OpenAppManager flags to true, then
        // posts a follow-up runnable that runs on the main thread 500 ms later.
        OpenAppManager.isAdDisabled = true
        OpenAppManager.wasShowingAd = true
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(27), 500)
        dialog.setOnDismissListener(DismissListener(14))
        PRDownloader.download(url, saveDir, fileName).build()
            .setOnProgressListener(DownloadProgressListener(dialogLayoutBinding, 1))
            .start(DownloadCompleteCallback(dialog, this, fileName, saveDir))
    }

    /**
     * On API 33 and up only READ_MEDIA_AUDIO is checked. Below that, both read and write storage
     * must be granted, so one denied permission gives false.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val readPermission = PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission = PermissionHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The dialog is kept in permissionDialog so onRequestPermissionsResult can check isShowing and
     * avoid opening a second copy on top of it. It sits at the bottom with a transparent
     * background and cannot be cancelled. Its close and allow buttons go to
     * OnlinePlayerClickListener with codes 7 and 8.
     */
    fun showPermissionDialog() {
        permissionDialog = Dialog(this)
        val permissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(this))
        permissionDialog!!.setContentView(permissionBinding.root)
        permissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.window!!.setGravity(Gravity.BOTTOM)
        permissionDialog!!.show()
        OpenAppManager.wasShowingAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(DelayedAdFlagSetter(1), 500)
        permissionDialog!!.setOnDismissListener(DismissListener(15))
        (permissionBinding.closeButton as ImageView).setOnClickListener(OnlinePlayerClickListener(this, 7))
        (permissionBinding.allowButton as LinearLayout).setOnClickListener(OnlinePlayerClickListener(this, 8))
    }

    /**
     * Shows a bottom sheet that cannot be cancelled. The dialog lives only in a DialogHolder,
     * which is handed to MultiActionClickListener so the button handler can reach the same dialog;
     * no field of the activity keeps it.
     */
    fun showRationaleDialog() {
        val dialogHolder = DialogHolder()
        dialogHolder.dialog = Dialog(this)
        val permissionSheetBinding = BottomSheetBinding.inflate(LayoutInflater.from(this))
        (dialogHolder.dialog as Dialog).setContentView(permissionSheetBinding.root)
        (dialogHolder.dialog as Dialog).window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialogHolder.dialog as Dialog).setCancelable(false)
        (dialogHolder.dialog as Dialog).window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        (dialogHolder.dialog as Dialog).setCanceledOnTouchOutside(false)
        (dialogHolder.dialog as Dialog).window!!.setGravity(Gravity.BOTTOM)
        (dialogHolder.dialog as Dialog).show()
        OpenAppManager.wasShowingAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(29), 500)
        permissionSheetBinding.actionButton.setOnClickListener(MultiActionClickListener(dialogHolder, this, 2))
    }

    /**
     * audioManager is normally already set in onCreate; the lazy fetch covers a call before that.
     * Focus is requested as a lasting gain on the music stream, and changes are reported to
     * audioFocusListener.
     */
    fun requestAudioFocus() {
        if (audioManager == null) {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        }
        audioManager!!.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * For example, with 5 songs the positions 0 to 4 play and position 5 does nothing. Each call
     * builds a new SimpleExoPlayer and attaches it to the PlayerView before loading the song.
     */
    fun startPlayback() {
        if (currentPosition < AppSettings.songList!!.size) {
                player = SimpleExoPlayer.Builder(this)
                    .setTrackSelector(DefaultTrackSelector(this))
                    .build()
                (musicPlayerBinding.container as PlayerView).player = player
                // A song whose music is null gives no MediaItem, so nothing is set on the player,
                // but prepare still runs.
                val mediaItem: MediaItem? = AppSettings.songList!!.get(currentPosition).music?.let { MediaItem.fromUri(it) }
            mediaItem?.let { player!!.setMediaItem(it) }
                player!!.prepare()
            val songName = AppSettings.songList!!.get(currentPosition).name
            miniPlayerBinding!!.titleText.text = songName
            // Pause is shown and play is hidden because playback is about to start; onPause swaps
            // them back.
            miniPlayerBinding!!.controlsLayout.visibility = View.VISIBLE
            miniPlayerBinding!!.pauseButton.visibility = View.VISIBLE
            miniPlayerBinding!!.playButton.visibility = View.GONE
            miniPlayerBinding!!.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this, 2))
            player!!.addListener(PlayerEventListener(this))
            // Audio focus is requested and the disc starts turning just before playWhenReady is
            // set to true, so the UI already shows playing when the prepared media starts.
            requestAudioFocus()
            discRotationAnimator!!.start()
            player!!.playWhenReady = true
        }
    }

    /**
     * Uses request code 1011, which is the only code onRequestPermissionsResult acts on. API 33
     * and up asks only for READ_MEDIA_AUDIO. Older versions ask for write and read together, so
     * the write result comes first in grantResults.
     */
    fun requestStoragePermission() {
        OpenAppManager.wasShowingAd = true
        OpenAppManager.isAdDisabled = true
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(28), 500)
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), 1011)
        } else {
            if (PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1011)
        }
    }

    /**
     * Integer division drops the milliseconds: 125000 ms is 125 s, which gives "02:05". Minutes
     * are not capped at 60, so 3725000 ms gives "62:05".
     */
    fun formatDuration(durationMillis: Long): String {
        val minutes = (durationMillis / 1000) / 60
        val seconds = (durationMillis / 1000) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * The order matters: the bindings and the animator must exist before startPlayback, which uses
     * both with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language, or "en" if none is saved, is applied before the layout is inflated,
        // so the inflated views use that locale.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        musicPlayerBinding = DialogPermissionBinding.inflatePlayer(layoutInflater)
        setContentView(musicPlayerBinding.root)
        // On API 26 and up the second assignment replaces the first, adding dark icons on the
        // navigation bar as well as the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // Build.VERSION_CODES.M is 23, so API 24 and up colors both bars white; API 23 and below
        // colors only the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }
        AppContextHolder.getAnalytics().logEvent("online_player_onCreate", Bundle())
        miniPlayerBinding = MiniPlayerBinding.inflate(layoutInflater)

        // A View can have only one parent, so any existing parent is removed first, because
        // addView would throw otherwise. useController is turned off so ExoPlayer's own controls
        // do not cover the mini-player.
        val view = miniPlayerBinding!!.root
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        (musicPlayerBinding.container as PlayerView).useController = false
        (musicPlayerBinding.container as PlayerView).addView(view)

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Without extras, or without a "position" key, playback starts at index 0.
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            currentPosition = bundle.getInt("position", DEFAULT_POSITION)
        }
        // One full turn every 8000 ms at constant speed, repeating forever. startPlayback starts
        // it and onPause pauses it.
        discRotationAnimator = ObjectAnimator.ofFloat(miniPlayerBinding!!.discImage, View.ROTATION, 0f, 360f)
            .setDuration(8000)
        discRotationAnimator!!.repeatCount = ObjectAnimator.INFINITE
        discRotationAnimator!!.interpolator = LinearInterpolator()
        startPlayback()
        // Codes 0 to 6 tell the shared OnlinePlayerClickListener which mini-player button was
        // tapped.
        miniPlayerBinding!!.previousButton.setOnClickListener(OnlinePlayerClickListener(this, 0))
        miniPlayerBinding!!.pauseButton.setOnClickListener(OnlinePlayerClickListener(this, 1))
        miniPlayerBinding!!.playButton.setOnClickListener(OnlinePlayerClickListener(this, 2))
        miniPlayerBinding!!.nextButton.setOnClickListener(OnlinePlayerClickListener(this, 3))
        miniPlayerBinding!!.repeatButton.setOnClickListener(OnlinePlayerClickListener(this, 4))
        miniPlayerBinding!!.shuffleButton.setOnClickListener(OnlinePlayerClickListener(this, 5))
        miniPlayerBinding!!.closeButton.setOnClickListener(OnlinePlayerClickListener(this, 6))
        onBackPressedDispatcher.addCallback(this@OnlineMusicPlayerActivity, BackPressCallback(this, 9))
        // The progress updater runs on its own thread, not the main thread, and gets this
        // activity.
        val progressUpdateThread = Thread(PlayerProgressUpdater(this, 0))
        progressUpdateThread.start()
    }

    /**
     * Setting player to null after release lets null checks, such as the one in onPause, treat the
     * player as gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "online_player_onDestroy")
        player?.release()
        player = null
    }

    /**
     * Pauses without releasing: playWhenReady false stops audio but keeps the player and its
     * position. The play and pause buttons and the disc animation are switched to match.
     */
    override fun onPause() {
        super.onPause()
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "online_player_onPause")
        if (player != null) {
            miniPlayerBinding!!.pauseButton.visibility = View.GONE
            miniPlayerBinding!!.playButton.visibility = View.VISIBLE
            discRotationAnimator!!.pause()
            player!!.playWhenReady = false
        }
    }

    /**
     * Only code 1011 is handled. An empty grantResults, as for an interrupted request, returns
     * with no action. Only grantResults[0] is read, which on older versions is the write
     * permission. On denial, if the system would still show a rationale, the rationale sheet
     * opens. Otherwise the permission dialog opens unless one is already showing. On success the
     * cache task runs, the three ad flags are cleared and a toast confirms.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1011) {
            if (grantResults.isEmpty()) {
                return
            }
            if (Build.VERSION.SDK_INT >= 33) {
                if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO")) {
                        if (permissionDialog != null) {
                            if (!permissionDialog!!.isShowing) {
                                showPermissionDialog()
                            }
                        } else {
                            showPermissionDialog()
                        }
                    } else {
                        showRationaleDialog()
                    }
                } else {
                    PermissionHelper.runTask(CacheRefreshTask)
                    OpenAppManager.wasShowingAd = false
                    OpenAppManager.isAdDisabled = false
                    OpenAppManager.isShowingAd = false
                    Toast.makeText(this, resources.getString(R.string.per_toast), Toast.LENGTH_SHORT).show()
                }
            } else {
                if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Below API 33, if either storage permission still allows a rationale, the
                    // rationale sheet is shown instead of the permission dialog.
                    val hasRead = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                    val hasWrite = PermissionHelper.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    if (hasRead || hasWrite) {
                        showRationaleDialog()
                    } else if (permissionDialog != null) {
                        if (!permissionDialog!!.isShowing) {
                            showPermissionDialog()
                        }
                    } else {
                        showPermissionDialog()
                    }
                } else {
                    PermissionHelper.runTask(CacheRefreshTask)
                    OpenAppManager.wasShowingAd = false
                    OpenAppManager.isAdDisabled = false
                    OpenAppManager.isShowingAd = false
                    Toast.makeText(this, resources.getString(R.string.per_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
