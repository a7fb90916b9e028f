/*
 * Application subclass that reads the device's audio library from MediaStore and sets up app-wide
 * services at startup. getAlbums and getArtists run one cursor over album or artist rows, and for
 * each row they call getSongsByColumn, which runs a second query for that group's songs.
 * getFolders groups one sorted scan of all audio rows by bucket, and getAllSongs returns every row
 * as a flat list. Each song row becomes a SongInfo with a thumbnail bitmap; when loadThumbnail
 * gives none, ic_music_icon is rendered through drawableToBitmap instead. The companion fields
 * instance and analytics are set during construction and onCreate, and reading them earlier fails
 * on the unset lateinit.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Application
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvotia.songdownloadermp3downloader.model.FolderModel
import com.onesignal.OneSignal
import java.io.File
import org.litepal.LitePal

/**
 * Every query method runs synchronously on whichever thread calls it.
 */
class App : Application() {

    companion object {
        /**
         * Assigned twice: by the init block when the object is constructed, and again in onCreate.
         * Reading it before construction throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        /**
         * Returns the drawable's own bitmap when it already wraps one, with no copy made here.
         * Otherwise it draws the drawable at its intrinsic size into a new ARGB_8888 bitmap, which
         * uses 4 bytes per pixel, so a 48 by 48 icon takes 9,216 bytes.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // A drawable without an intrinsic size reports -1 for width or height, and
            // createBitmap throws for sizes below 1.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds cover the whole canvas, so the drawable fills the new bitmap exactly.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Set in onCreate; reading it earlier throws.
         */
        lateinit var analytics: FirebaseAnalytics
    }

    /**
     * Builds one AlbumItem per album row and fills each one with a separate getSongsByColumn query
     * keyed on ALBUM_ID, so there is one extra query per album. Rows pass through a HashSet, so
     * the ALBUM ASC order from the query is lost in the returned list, and equal AlbumItems
     * collapse to one.
     */
    fun getAlbums(): ArrayList<AlbumItem> {
        return HashSet<AlbumItem>().also { albums ->
            val uri = when {
                // From Android Q onward the external volume is named explicitly; older releases
                // use the fixed external URI.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    MediaStore.Audio.Albums.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }
                else -> MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
            }
            // If the resolver returns a null cursor, the !! throws a NullPointerException and ends
            // the call.
            val cursor = contentResolver.query(
                    uri,
                    arrayOf(
                            MediaStore.Audio.Albums._ID,
                            MediaStore.Audio.AlbumColumns.ALBUM,
                            MediaStore.Audio.Albums.ARTIST,
                            MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                            MediaStore.Audio.Albums.LAST_YEAR
                    ),
                    null,
                    null,
                    MediaStore.Audio.Albums.ALBUM + " ASC"
            )!!
            while (cursor.moveToNext()) {
                // The catch sits inside the loop, so a row that fails is dropped silently and the
                // scan moves on to the next album.
                try{
                    val albumId =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID))
                    val albumName =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AlbumColumns.ALBUM))
                    val albumItem = AlbumItem(albumId, albumName, arrayListOf())
                    albums.add(
                            albumItem.apply {
                                // Media._ID and Albums._ID are the same _id column, so this passes
                                // the current album row's own id as the ALBUM_ID to match.
                                songs = getSongsByColumn(
                                        MediaStore.Audio.Media.ALBUM_ID,
                                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                                )
                            }
                    )
                }catch (e:Throwable){}
            }
            // Reached only when the loop ends normally; because the catch is per row, a row
            // failure does not skip this line.
            cursor.close()
        }.let { ArrayList(it) }
    }

    /**
     * Same shape as getAlbums, but over artist rows matched to songs by ARTIST_ID. It uses no sort
     * order, and it uses the fixed external URI on every release.
     */
    fun getArtists(): ArrayList<AlbumItem> {
        return HashSet<AlbumItem>().also { artists ->
            val uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI
            val cursor = contentResolver.query(
                    uri,
                    arrayOf(
                            MediaStore.Audio.Artists._ID,
                            MediaStore.Audio.Artists.ARTIST
                    ),
                    null,
                    null,
                    null
            )!!
            // Here the catch wraps the whole loop: one failing row is logged and ends the scan,
            // while artists already added stay in the result.
            try{
                while (cursor.moveToNext()) {
                    val artistId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID))
                    val albumName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST))
                    val albumItem = AlbumItem(artistId, albumName, arrayListOf())
                    artists.add(
                        albumItem.apply {
                            // As in getAlbums, Media._ID resolves to the shared _id column, so the
                            // artist's own id is the ARTIST_ID searched for.
                            songs = getSongsByColumn(
                                MediaStore.Audio.Media.ARTIST_ID,
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                            )
                        }
                    )
                }
            }catch (e:Throwable){
                e.logError()
            }
            // Runs after the catch as well, so the cursor is closed whether or not a row failed.
            cursor.close()
        }.let { ArrayList(it) }
    }

    /**
     * Groups every audio row into FolderModels keyed by BUCKET_ID. Each song is built with
     * DISPLAY_NAME as its name and a content URI from its _id; artist and album stay empty.
     */
    fun getFolders(): ArrayList<FolderModel> {
        val folderItems = arrayListOf<FolderModel>()
        // Keyed by bucket id. Rows arrive newest-first by DATE_MODIFIED, so the first song added
        // to each folder is its most recently modified one.
        val folders = HashMap<String?, FolderModel>()
        val cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                        MediaStore.Audio.Media.BUCKET_ID,
                        MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_MODIFIED,
                        MediaStore.Audio.Media.MIME_TYPE
                ),
                null,
                null,
            "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
            )!!
        // If either bucket column is missing, the outer catch swallows the lookup failure and an
        // empty list is returned after the cursor closes.
        try {
            val bucketId = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_ID)
            val bucketDisplay =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)

            // Putting the try directly on the loop body means each row succeeds or fails on its
            // own.
            while (cursor.moveToNext()) try {
                val folder = cursor.getString(bucketId)
                val thumbnail = LocaleHelper.loadThumbnail(
                        applicationContext,
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                )
                var artPresent = true
                // When no thumbnail comes back, the flag records it and the generic music icon is
                // rendered again for this row.
                val thumb = thumbnail ?: run {
                    artPresent = false
                    val locale = drawableToBitmap(resources.getDrawable(R.drawable.ic_music_icon))
                    locale
                }
                // a row whose song cannot be read is skipped
                val song = try {
                    // The same _id is read twice, once for id and once for the appended content
                    // URI. dateAdded takes DATE_MODIFIED in seconds times 1000, so 1,600,000,000
                    // becomes 1,600,000,000,000 ms.
                    SongInfo(
                            id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)),
                            artist = "",
                            uriString = ContentUris.withAppendedId(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                            ).toString(),
                            absolutePath = cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.Media.DATA
                                    )
                            ),
                            displayName = cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.Media.DISPLAY_NAME
                                    )
                            ),
                            album = "",
                            lengthInMilliSeconds = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.Media.DURATION
                                    )
                            ),
                            dateAdded = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.Media.DATE_MODIFIED
                                    )
                                ) * 1000,
                            fileSize = cursor.getLong(
                                    cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.Media.SIZE
                                    )
                            ),
                            thumbnailAvailable = artPresent,
                            bitmap = thumb
                    )
                } catch (error: Exception) {
                    continue
                }
                // A null bucket id fails at folder!! and the row catch drops that row. A null
                // display name becomes "Root".
                if (!folders.containsKey(folder)) {
                    val item = FolderModel(
                            path = folder!!,
                            folderName = cursor.getString(bucketDisplay) ?: "Root",
                            songs = arrayListOf()
                    )
                    item.songs.add(song as SongInfo)
                    item.apply {
                        // The folder's lastModified comes from the directory of its first song:
                        // lastIndexOf(displayName) minus 1 is the position of the separator before
                        // the file name. For "/storage/emulated/0/Music/a.mp3" with "a.mp3", the
                        // name starts at 26, so substring(0, 25) gives
                        // "/storage/emulated/0/Music".
                        songs.firstOrNull()?.let { it1 ->
                            val lastIndex =
                                it1.absolutePath!!.lastIndexOf(it1.displayName!!) - 1
                            lastModified =
                                File(
                                    if (lastIndex > -1) it1.absolutePath!!.substring(
                                        0,
                                        lastIndex
                                    )
                                    else null
                                ).lastModified()
                        }
                    }
                    folders[folder] = item
                } else {
                    // Later rows of a known bucket are appended in query order, newest first.
                    folders[folder]?.songs?.add(song as SongInfo)
                }
            } catch (e: Throwable) {
                // so is a row that fails after it: the scan goes on
                e.logError()
            }
        } catch (e: Throwable) {
        }

        // Runs after both catches, so the cursor closes on every path past the query.
        cursor.close()
        // HashMap iteration order decides the folder order in the result; no sort by name or date
        // is applied.
        for (i in folders) {
            folderItems.add(i.value)
        }

        return folderItems
    }

    /**
     * Returns the songs whose column equals id and skips rows with no file path. column is written
     * into the selection text itself, while only id is bound as an argument, so column must name a
     * real column of the audio table.
     */
    fun getSongsByColumn(column: String, id: Long): ArrayList<SongInfo> {
        val hashSet: HashSet<SongInfo> = HashSet()
        val uri = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            }
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // There is no !! here: a null cursor skips the block and the method returns an empty list.
        val cursor = contentResolver.query(
            uri,
            arrayOf(
                MediaStore.Audio.AudioColumns._ID, // Song Id
                MediaStore.Audio.AudioColumns.TITLE, //Title
                MediaStore.Audio.ArtistColumns.ARTIST, //Artist
                MediaStore.Audio.AlbumColumns.ALBUM, //Album
                MediaStore.Audio.AudioColumns.DATA, // File path
                MediaStore.Audio.AudioColumns.DURATION, // Duration
                MediaStore.Audio.AudioColumns.DATE_ADDED, // Date added
                MediaStore.Audio.AudioColumns.SIZE // File Length
            ),
            "$column = ? AND ${MediaStore.Audio.Media.DATA} NOT NULL",
            arrayOf(id.toString()), MediaStore.Audio.Media.TITLE + " ASC"
        )

        cursor?.also {c ->
            try {
                // A failing row is logged and skipped. The outer catch covers only failures
                // outside a row, and finally closes the cursor on every path.
                while (c.moveToNext()) try {
                    val thumbnail = LocaleHelper.loadThumbnail(
                        applicationContext,
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA))
                    )
                    var artPresent = true
                    val thumb = thumbnail ?: run {
                        artPresent = false
                        val locale = drawableToBitmap(resources.getDrawable(R.drawable.ic_music_icon))
                        locale
                    }
                    // displayName is taken from TITLE here rather than the file name, and
                    // uriString is left empty, so these SongInfos differ from those built in
                    // getFolders. dateAdded is DATE_ADDED seconds times 1000.
                    hashSet.add(
                        SongInfo(
                            id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID)),
                            artist = c.getString(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.ArtistColumns.ARTIST
                                )
                            ),
                            uriString = "",
                            absolutePath = c.getString(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.DATA
                                )
                            ),
                            displayName = c.getString(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.TITLE
                                )
                            ),
                            album = c.getString(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AlbumColumns.ALBUM
                                )
                            ),
                            lengthInMilliSeconds = c.getLong(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.DURATION
                                )
                            ),
                            dateAdded = c.getLong(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.DATE_ADDED
                                )
                            ) * 1000,
                            fileSize = c.getLong(
                                c.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.SIZE
                                )
                            ),
                            thumbnailAvailable = artPresent,
                            bitmap = thumb
                        )
                    )
                } catch (e: Throwable) {
                    e.logError()
                }
            }catch (e:Throwable){} finally {
                c.close()
            }
        }

        // The HashSet drops the TITLE ASC order, so callers get the songs in no fixed order.
        return ArrayList(hashSet)
    }

    /**
     * Returns every audio row on the external volume with the same fields as getSongsByColumn. It
     * applies no filter, so rows without a DATA path are included too.
     */
    fun getAllSongs(): ArrayList<SongInfo> {
        val hashSet: HashSet<SongInfo> = HashSet()
        val uri = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            }
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // As in the other scans, a null cursor throws at the !!.
        val cursor = contentResolver.query(
            uri,
            arrayOf(
                MediaStore.Audio.AudioColumns._ID, // Song Id
                MediaStore.Audio.AudioColumns.TITLE, //Title
                MediaStore.Audio.ArtistColumns.ARTIST, //Artist
                MediaStore.Audio.AlbumColumns.ALBUM, //Album
                MediaStore.Audio.AudioColumns.DATA, // File path
                MediaStore.Audio.AudioColumns.DURATION, // Duration
                MediaStore.Audio.AudioColumns.DATE_ADDED, // Date added
                MediaStore.Audio.AudioColumns.SIZE, // File Length

            ),
            null,
            null,
            null
        )!!
        try {
            // A bad row is logged and skipped. The silent outer catch covers the loop itself, and
            // the cursor is closed after it either way.
            while (cursor.moveToNext()) try {
                val thumbnail = LocaleHelper.loadThumbnail(
                        applicationContext,
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA))
                )
                var artPresent = true
                val thumb = thumbnail ?: run {
                    artPresent = false
                    val locale = drawableToBitmap(resources.getDrawable(R.drawable.ic_music_icon))
                    locale
                }
                hashSet.add(
                        SongInfo(
                                id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID)),
                                artist = cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.ArtistColumns.ARTIST
                                        )
                                ),
                                uriString = "",
                                absolutePath = cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.DATA
                                        )
                                ),
                                displayName = cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.TITLE
                                        )
                                ),
                                album = cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AlbumColumns.ALBUM
                                        )
                                ),
                                lengthInMilliSeconds = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.DURATION
                                        )
                                ),
                                dateAdded = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.DATE_ADDED
                                        )
                                ) * 1000,
                                fileSize = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.SIZE
                                        )
                                ),
                                thumbnailAvailable = artPresent,
                                bitmap = thumb
                        )
                )
            } catch (e: Throwable) {
                e.logError()
            }
        }catch (e:Throwable){
        }

        cursor.close()
        // Built from a HashSet, so the list has no fixed order.
        return ArrayList(hashSet)
    }

    /**
     * Runs once per process start, and the order matters: instance and AppSettings.instance are
     * set before AppInitializer.init and the library setup that follows.
     */
    override fun onCreate() {
        super.onCreate()
        analytics = FirebaseAnalytics.getInstance(this)
        instance = this
        // AppSettings is created only if none exists yet, so an instance set earlier is kept.
        if (AppSettings.instance == null)
            AppSettings.instance = AppSettings(this)
        PRDownloader.initialize(
                applicationContext, PRDownloaderConfig.newBuilder().apply {
            // PRDownloader's connect and read timeouts are both 20000 ms, that is, 20 seconds.
            setConnectTimeout(20000)
            setReadTimeout(20000)
        }.build()
        )
        AppInitializer.init()
        // LitePal is given this Application as its context.
        LitePal.initialize(this)



        // Enable verbose OneSignal logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        // Called after initWithContext, so the SDK already has a context when the app id is set.
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        // Device ids in this list receive test ads; setRequestConfiguration applies the setting to
        // ad requests made after this call.
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(arrayListOf("YOUR_TEST_DEVICE_ID"))
                .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Runs during construction, before onCreate, so App.instance is already set for any code that
     * runs between the two.
     */
    init {
        instance = this
    }
}
