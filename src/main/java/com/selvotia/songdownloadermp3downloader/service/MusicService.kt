/*
 * Runs music playback as an Android service. It holds the playlist, a shuffled order of its
 * indices and one MediaPlayer, and it plays, pauses and steps through songs on request. Screens
 * reach it through the binder, and the notification's buttons send broadcasts to
 * NotificationReceiver. Completion, audio focus and incoming broadcasts are handled by helper
 * objects built around this service. Every state change ends in updateNotification, which
 * broadcasts the current song, index and playing flag locally, then either shows a media-style
 * foreground notification or, when there is no song, leaves the foreground. onCreate sets up the
 * channel, the completion listener and the receivers, and onDestroy undoes those registrations.
 */
package com.selvotia.songdownloadermp3downloader.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.content.Context
import androidx.media.app.NotificationCompat.MediaStyle
import android.text.TextUtils
import android.widget.Toast

import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.PlaybackController
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AudioFocusHandler
import com.selvotia.songdownloadermp3downloader.AppSettings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvotia.songdownloadermp3downloader.NotificationChannelHelper
import com.selvotia.songdownloadermp3downloader.PlaybackCompletionListener
import com.selvotia.songdownloadermp3downloader.MusicBinder
import com.selvotia.songdownloadermp3downloader.MusicPlayerCallback
import com.selvotia.songdownloadermp3downloader.ServiceBroadcastReceiver
import com.selvotia.songdownloadermp3downloader.NotificationBuilder
import com.selvotia.songdownloadermp3downloader.SongInfo

class MusicService : Service() {

    @JvmField var mediaPlayer: MediaPlayer? = MediaPlayer()
    var activityCallback: MusicPlayerCallback? = null
    /**
     * 0 is the starting state, 1 means playing and 2 paused. togglePlayPause acts only on 1 and 2,
     * so from 0 it only refreshes the notification.
     */
    var playbackState = DEFAULT_STATE
    @JvmField var shuffleEnabled = false
    /**
     * Set from the playlist in playSong and cleared by closeService. updateNotification treats
     * null as no song and drops the notification.
     */
    var currentSong: SongInfo? = null
    /**
     * Always an index into playlist, never into shuffleOrder, even when shuffle is on.
     */
    var currentIndex = 0
    /**
     * A permutation of playlist indices rebuilt by setPlaylist. Position p in the shuffled playing
     * order plays the song at shuffleOrder[p].
     */
    val shuffleOrder = ArrayList<Int>()
    val playlist = ArrayList<SongInfo>()

    val binder = MusicBinder(this)
    var previousIndex = -1
    val audioFocusListener = AudioFocusHandler(this, 4)
    /**
     * Registered with LocalBroadcastManager for RECEIVER_STOP_MUSIC, while mediaPlayerReceiver is
     * registered with the context for the MediaPlayer action. onDestroy unregisters each from the
     * same manager.
     */
    val stopMusicReceiver = ServiceBroadcastReceiver(this, 1)
    val mediaPlayerReceiver = ServiceBroadcastReceiver(this, 0)

    // Close the service
    fun closeService() {
        // reset keeps the player reusable; the release happens in onDestroy.
        mediaPlayer?.reset()
        currentSong = null
        // with no song, the notification leaves the foreground and the screens hear there is none
        updateNotification()
        (activityCallback as MusicPlayerActivity?)?.finish()
        // If clients are still bound, the service keeps running until they unbind, and only then
        // does onDestroy run.
        stopSelf()
    }


    // The playing song's place in the playing order: the shuffle order when shuffle is on
    fun playingPosition() = if (shuffleEnabled) shuffleOrder.indexOf(currentIndex) else currentIndex

    // Play the next song
    fun playNext() {
        // Works in the playing order, then maps back to a playlist index. Example: with
        // shuffleOrder [2,0,1] and currentIndex 0, position is 1, so the next position 2 sets
        // currentIndex to shuffleOrder[2] = 1.
        val position = playingPosition()
        // Covers the last position and an empty playlist, where size - 1 is -1 and any position is
        // at least that. Nothing wraps around.
        if (position >= playlist.size - 1) {
            Toast.makeText(this,
                getString(R.string.no_next_song), 0).show()
            return
        }

        currentIndex = position + 1
        // The bounds check keeps a position outside shuffleOrder from throwing; such a value is
        // then used as a plain playlist index.
        if (shuffleEnabled && currentIndex >= 0 && currentIndex < shuffleOrder.size) {
            currentIndex = shuffleOrder[currentIndex]
        }
        playSong()
    }

    // Play the previous song
    fun playPrevious() {
        val position = playingPosition()
        // Only position 0 stops here. With shuffle [2,0,1] and currentIndex 0, position 1 leads to
        // shuffleOrder[0] = 2.
        if (position == 0) {
            Toast.makeText(this,
                getString(R.string.no_previous_song), 0).show()
            return
        }

        currentIndex = position - 1
        if (shuffleEnabled && currentIndex >= 0 && currentIndex < shuffleOrder.size) {
            currentIndex = shuffleOrder[currentIndex]
        }
        playSong()
    }

    // Start playing the song
    fun playSong() {
        try {
            // The state is set to playing before anything is loaded; the catch block turns it to
            // paused if loading or starting throws.
            playbackState = 1  // PLAYING

            if (mediaPlayer != null) {
                // reset returns the player to idle, which setDataSource requires whether or not a
                // song was loaded before.
                mediaPlayer!!.reset()

                // An out-of-range index loads nothing and leaves currentSong as it was, yet the
                // display and notification below still refresh.
                if (currentIndex >= 0 && currentIndex < playlist.size) {
                    currentSong = playlist[currentIndex]

                    // Set data source
                    if (TextUtils.isEmpty(currentSong!!.path)) {
                        // With no file path, the song is opened through its URI string with this
                        // service as context; otherwise the path is used directly.
                        mediaPlayer!!.setDataSource(this, Uri.parse(currentSong!!.uri))
                    } else {
                        mediaPlayer!!.setDataSource(currentSong!!.path)
                    }

                    // prepare is synchronous: it blocks until the source is ready and throws on an
                    // unreadable source, which lands in the catch block.
                    mediaPlayer!!.prepare()

                    // Request audio focus
                    requestMusicFocus()

                    // Start playback
                    mediaPlayer!!.start()
                    // Sent only after start returns, so a failed load sends nothing.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("RECEIVER_STOP_VIDEO"))
                }
            }


            // Update activity UI
            if (activityCallback != null) {
                (activityCallback as MusicPlayerActivity).updateSongDisplay(currentSong, currentIndex)
            }

            // Update the notification
            updateNotification()
        }
            catch (e: Exception) {
                e.printStackTrace()
                // the song could not be played: it shows as paused
                playbackState = 2
                // The callback gets a display update only when a song is set; the notification
                // then shows the play icon for that song.
                currentSong?.let { activityCallback?.updateSongDisplay(it, currentIndex) }
                activityCallback?.setPlaybackState(false)
                updateNotification()
            }
    }

    // Play/pause toggle
    fun togglePlayPause() {
        if (playbackState == 1) {  // PLAYING
            try {
                // pause throws IllegalStateException when the player cannot pause. That exception
                // is swallowed, and the state still becomes paused.
                mediaPlayer?.pause()
            } catch (ignored: IllegalStateException) {}
            playbackState = 2  // PAUSED

            if (activityCallback != null) {
                (activityCallback as MusicPlayerActivity)
                    .setPlaybackState(false)
            }
        } else if (playbackState == 2) {  // PAUSED
            try {
                mediaPlayer?.let {
                    requestMusicFocus()
                    it.start()
                }
            } catch (ignored: IllegalStateException) {}
            // Sent even if start threw, because the exception is swallowed just above.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("RECEIVER_STOP_VIDEO"))


            playbackState = 1  // PLAYING

            if (activityCallback != null) {
                (activityCallback as MusicPlayerActivity)
                    .setPlaybackState(true)
            }
        }

        // Update notification
        updateNotification()
    }

    // Set playlist
    fun setPlaylist(newPlaylist: ArrayList<SongInfo>) {
        // Copies the list, so later changes to newPlaylist do not reach the service. currentIndex
        // is left unchanged.
        playlist.clear()
        playlist.addAll(newPlaylist)
        shuffleOrder.clear()
        // Fills shuffleOrder with 0..n-1 and then shuffles it, so three songs give [0,1,2], which
        // may become [2,0,1]. An empty list leaves it empty.
        var index = 0
        newPlaylist.forEach { _ ->
            shuffleOrder.add(index++)
        }
        shuffleOrder.shuffle()
    }

    // Broadcast current music info
    fun broadcastCurrentMusic(song: SongInfo?) {
        val intent = Intent("RECEIVER_CURRENT_MUSIC")

        // Copies of the playlist and the current index are stored in AppSettings as well as sent
        // in the intent.
        AppSettings.broadcastPlaylist = ArrayList(playlist)

        AppSettings.savedPosition = currentIndex

        intent.putExtra("positionn", AppSettings.savedPosition)
        // True only in state 1, so states 0 and 2 both send false. The song may be null, as after
        // closeService.
        intent.putExtra("playy", playbackState == 1)
        intent.putExtra("musicmodel", song)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    // Update the notification
    fun updateNotification() {
        val song = currentSong
        // The broadcast goes out before the notification branch, so listeners also hear when the
        // song is cleared.
        broadcastCurrentMusic(song)

        if (song == null) {
            // Passing true also removes the notification.
            stopForeground(true)
        } else {
            // The id is the same on every call for this service object, so each startForeground
            // replaces the earlier notification.
            val notificationId = this.hashCode()
            val playPauseIcon = if (playbackState == 1)
                R.drawable.ic_noti_pause else R.drawable.ic_noti_play

            val contentIntent = Intent(this, MusicPlayerActivity::class.java)
            AppSettings.notificationPlaylist = ArrayList(playlist)

            AppSettings.savedPosition = currentIndex
            contentIntent.putExtra("positionn", AppSettings.savedPosition)

            val mainPendingIntent = PendingIntent.getActivity(
                this,
                0,
                contentIntent,
                PendingIntent.FLAG_MUTABLE
            )

            // All four broadcast PendingIntents share request code 0 but differ by action, so each
            // stays a separate PendingIntent for NotificationReceiver.
            val prevIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationReceiver::class.java).setAction("ACTION_PREV"),
                PendingIntent.FLAG_MUTABLE
            )

            val playPauseIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationReceiver::class.java).setAction("ACTION_PLAY"),
                PendingIntent.FLAG_MUTABLE
            )

            val nextIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationReceiver::class.java).setAction("ACTION_NEXT"),
                PendingIntent.FLAG_MUTABLE
            )

            val closeIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, NotificationReceiver::class.java).setAction("ACTION_CLOSE"),
                PendingIntent.FLAG_MUTABLE
            )

            val builder = NotificationBuilder(this, "CHANNEL_ID")

            builder.contentTitle = NotificationBuilder.limitLength(song.title)
            builder.contentText = NotificationBuilder.limitLength(song.artist)

            // Load album art
            val artSize = (80 * Resources.getSystem().displayMetrics.density).toInt()
            var albumArt: Bitmap? = null

            try {
                val retriever = MediaMetadataRetriever()
                // Reads the same source that playSong used: the URI when the path is empty,
                // otherwise the path.
                retriever.setDataSource(this, Uri.parse(if (TextUtils.isEmpty(song.path)) song.uri else song.path))
                val bitmapData = retriever.embeddedPicture
                retriever.release()

                albumArt = if (bitmapData != null) {
                    AppContextHolder.scaleBitmap(artSize, bitmapData, artSize)
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any failure leaves the notification without a large icon.
                e.printStackTrace()
            }

            builder.setLargeIcon(albumArt)
            builder.baseNotification.icon = R.drawable.logo_round
            builder.setContentIntent(mainPendingIntent)
            builder.addAction(R.drawable.ic_noti_prev, "previous", prevIntent)
            builder.addAction(playPauseIcon, "play", playPauseIntent)
            builder.addAction(R.drawable.ic_noti_next, "next", nextIntent)
            builder.addAction(R.drawable.ic_noti_close, "close", closeIntent)

            val style = MediaStyle()
            // The indices follow the addAction order, so previous, play/pause and next show when
            // collapsed and close only when expanded.
            style.setShowActionsInCompactView(0, 1, 2)
            builder.setStyle(style)

            builder.setColor(Color.WHITE)
            builder.setFlag(8, true)

            val notification = builder.build()
            // Called on every update; the first call puts the service in the foreground, and later
            // calls refresh the notification.
            startForeground(notificationId, notification)
        }
    }

    // Request music stream focus before playback
    fun requestMusicFocus() {
        val audioManager = getSystemService("audio") as AudioManager
        // The returned focus result is not checked, and callers start the player whatever it is.
        audioManager.requestAudioFocus(audioFocusListener, 3, 1)
    }

    override fun onBind(intent: Intent): IBinder? {
        // A client that binds while the state says playing restarts the player, with focus
        // requested first.
        mediaPlayer?.takeIf { playbackState == 1 }?.let {
            requestMusicFocus()
            it.start()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Channels exist from API 26. The channel is made here, before any startForeground uses
        // CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannelHelper.createChannel("CHANNEL_ID")
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }

        val controller = PlaybackController(this)
        // Song completion goes to PlaybackCompletionListener, built with a PlaybackController over
        // this service.
        mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this, controller))

        // The session is a local variable; it is neither stored nor set active here.
        val mediaKeyHost = MediaSessionCompat(this, "MusicService")
        val metadata = MediaMetadataCompat.fromMediaMetadata(
            MediaMetadata.Builder()
                .putLong(
                    MediaMetadata.METADATA_KEY_DURATION,
                    -1L
                )
                .build()
        )

        mediaKeyHost.setMetadata(metadata)

        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, registration goes through NotificationChannelHelper; older versions
            // call registerReceiver directly.
            NotificationChannelHelper.registerReceiver(this, mediaPlayerReceiver, IntentFilter("MediaPlayer"))
        } else {
            registerReceiver(mediaPlayerReceiver, IntentFilter("MediaPlayer"))
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(stopMusicReceiver, IntentFilter("RECEIVER_STOP_MUSIC"))
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        unregisterReceiver(mediaPlayerReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(stopMusicReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it. The start intent is ignored,
        // and playback is driven through binding and broadcasts.
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
