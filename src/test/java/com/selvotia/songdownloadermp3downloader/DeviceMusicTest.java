/*
 * Drives the device-music screens under Robolectric against a content provider registered for the
 * "media" authority, which serves an in-memory SQLite audio table holding three songs. Before each
 * test, the setup grants media permission, binds MusicService, loads the song list from the home
 * screen and checks that its device-music tile opens StorageMusicActivity. The tests then walk the
 * tabs, the sort dialog, the album and folder screens, search, each row's menu with properties and
 * delete, and the downloads screen. They read results through the shared static DataHolder and
 * AppSettings lists. For deletes, the provider's call() answers with a PendingIntent, the tests
 * check that the screen started an intent sender with DataHolder.deleteRequestCode, and then they
 * feed RESULT_OK back.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.activity.ItemMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity;
import com.selvotia.songdownloadermp3downloader.service.MusicService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceMusicTest {
    /** MediaStore stand-in: three songs in two folders, two albums, two artists. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, and each setupContentProvider
         * call builds a new provider, so each test starts from the rows written in onCreate.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names follow MediaStore's audio columns so the app's queries on the real URIs
            // find them. Because is_music defaults to 1, rows that tests insert without it still
            // get 1.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title, _display_name, artist, artist_id INTEGER, album, album_id INTEGER,"
                    + " _data, duration, date_added, date_modified, _size, bucket_id, bucket_display_name, mime_type, is_music DEFAULT 1)");
            // Groups by album_id, so album 1, which holds rows 1 and 3, gets numsongs 2 and album
            // 2 gets 1. maxyear is a fixed 0.
            db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs, 0 AS maxyear FROM audio GROUP BY album_id");
            // Groups by artist_id, giving two artist rows: id 1 for rows 1 and 3, and id 2 for row
            // 2.
            db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist FROM audio GROUP BY artist_id");
            // Rows 1 and 2 sit in bucket 'm' (Music) and row 3 in 'd' (Download), which gives the
            // two folders the folder tab counts. Rows 1 and 3 share both album and artist.
            db.execSQL("INSERT INTO audio VALUES (1, 'Blue Moon', 'Blue Moon.mp3', 'Ann', 1, 'Night', 1, '/sdcard/Music/Blue Moon.mp3',"
                    + " 200000, 1700000000, 1700000000, 3000000, 'm', 'Music', 'audio/mpeg', 1),"
                    + " (2, 'Apple Tree', 'Apple Tree.mp3', 'Ben', 2, 'Day', 2, '/sdcard/Music/Apple Tree.mp3',"
                    + " 100000, 1600000000, 1600000000, 2000000, 'm', 'Music', 'audio/mpeg', 1),"
                    + " (3, 'Cherry', 'Cherry.mp3', 'Ann', 1, 'Night', 1, '/sdcard/Download/Cherry.mp3',"
                    + " 300000, 1650000000, 1650000000, 4000000, 'd', 'Download', 'audio/mpeg', 1)");
            // the columns of the copies that the status saver registers
            db.execSQL("ALTER TABLE audio ADD description");
            db.execSQL("ALTER TABLE audio ADD datetaken");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A URI ending in digits addresses one row, like the URI that insert returns. The id
            // goes into the selection, and the caller's selection, arguments and sort order are
            // ignored.
            if (uri.getLastPathSegment().matches("\\d+")) {
                return db.query("audio", projection, "_id = " + uri.getLastPathSegment(), null, null, null, null);
            }
            // Collection URIs are told apart by their last segment: ".../audio/media" maps to the
            // audio table, while ".../albums" and ".../artists" name the two views directly.
            String table = uri.getLastPathSegment().equals("media") ? "audio" : uri.getLastPathSegment();
            return db.query(table, projection, selection, args, null, null, sort);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes the single row whose id is the URI's last segment, ignoring the selection
            // and arguments. A collection URI ends in a non-numeric segment, so it matches no row.
            return db.delete("audio", "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        /** The delete request: the system's confirmation screen. */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            // For any method name, the answer holds under "result" an immutable PendingIntent for
            // an activity intent whose action is that name; the screens start it as the system's
            // delete request.
            android.os.Bundle result = new android.os.Bundle();
            result.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0,
                    new Intent(method), android.app.PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes into the audio table whatever the URI, and the new row id is
            // appended to the given URI. Columns left out stay null, except is_music, which
            // becomes 1.
            return android.content.ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }

    /**
     * The playback service built for the current test; its binder is what the shadow application
     * returns when a screen binds MusicService.
     */
    static MusicService service;

    /**
     * Order matters: the provider and the permission must be in place before MainActivity starts
     * its scan, and the binder must be registered before any screen binds the service.
     */
    @Before
    public void deviceWithThreeSongs() throws InterruptedException {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(LaunchTest.MEDIA);
        // the system binds the screens to the playback service
        service = Robolectric.setupService(MusicService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MusicService.class),
                service.getBinder());
        // songList is nulled so that the wait below sees only this scan's result, not a list left
        // behind by an earlier test.
        DataHolder.musicList.clear();
        DataHolder.songList = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsConfigTest.waitFor(() -> DataHolder.songList != null && !DataHolder.isLoading);
        // Now that the permission is granted, the device-music tile goes straight to
        // StorageMusicActivity and no permission request is shown.
        home.findViewById(R.id.layDefultMusic).performClick();
        assertEquals(StorageMusicActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles the main looper so pending fragment transactions commit before the tab's fragment is
     * looked up by its tag. Its RecyclerView then goes through LaunchTest.laidOut before view
     * holders are read.
     */
    static RecyclerView list(StorageMusicActivity screen, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return LaunchTest.laidOut(fragment.requireView().findViewById(R.id.all_image_rcy));
    }

    /**
     * Reads the adapter's backing list, not the bound rows, taking each song's displayName, so the
     * result follows the list's current order after a sort.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object song : ((MediaListAdapter) list.getAdapter()).getList()) {
            titles.add(((SongInfo) song).displayName);
        }
        return titles;
    }

    @Test
    public void tabsListTheDeviceMusicSortReordersAndAnAlbumOpensItsSongs() {
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        RecyclerView songs = list(screen, "songall");
        assertEquals(3, songs.getAdapter().getItemCount());
        // Sort by name from Z to A, then Done, gives Cherry, Blue Moon, Apple Tree. The check
        // re-reads whichever adapter the same RecyclerView now holds.
        screen.findViewById(R.id.sortBtn).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.lay_sort_name).performClick();
        sort.findViewById(R.id.lay_from_za).performClick();
        sort.findViewById(R.id.lay_done).performClick();
        assertEquals(List.of("Cherry", "Blue Moon", "Apple Tree"), titles(songs));
        // The folder tab shows two entries, one for the 'm' bucket and one for the 'd' bucket.
        screen.findViewById(R.id.layFolder).performClick();
        assertEquals(2, list(screen, "songfolder").getAdapter().getItemCount());
        screen.findViewById(R.id.layArtists).performClick();
        assertEquals(2, list(screen, "songartist").getAdapter().getItemCount());
        screen.findViewById(R.id.layAlbums).performClick();
        RecyclerView albums = list(screen, "songalbums");
        assertEquals(2, albums.getAdapter().getItemCount());
        // The albums view has no ORDER BY, so Night's position in DataHolder.albums is looked up
        // instead of assumed.
        int position = ((AlbumItem) DataHolder.albums.get(0)).getTitle().equals("Night") ? 0 : 1;
        AlbumItem night = (AlbumItem) DataHolder.albums.get(position);
        albums.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lay_item).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemMusicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(night.getTitle(), open.getStringExtra("nameset"));
        // Opening the album fills AppSettings.deviceSongList with its songs. Blue Moon and Cherry
        // share album_id 1, hence 2.
        assertEquals(2, AppSettings.deviceSongList.size());
        // the album's screen: its title and its songs, a tapped song plays with next/previous through the album
        ItemMusicActivity item = Robolectric.buildActivity(ItemMusicActivity.class, open).setup().get();
        assertEquals(night.getTitle(), ((android.widget.TextView) item.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = LaunchTest.laidOut(item.findViewById(R.id.allSongRcy));
        // The list is copied because the delete below shrinks deviceSongList, and the expected
        // songs must come from before that delete.
        List<SongInfo> album = new ArrayList<>(AppSettings.deviceSongList);
        assertEquals(album.get(1).getTitle(), ((android.widget.TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_folder_name)).getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_item).performClick();
        PlayerTest.songsPlay();
        com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity player = PlayerTest.open(Shadows.shadowOf(item).getNextStartedActivity());
        // The player plays the tapped row's file, and Previous moves to row 0 of the same list, so
        // next and previous follow the album's order.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(album.get(1).absolutePath), PlayerTest.playing(player));
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(album.get(0).absolutePath), PlayerTest.playing(player));
        // the row's menu: properties, and a delete through the system's request
        menu(rows.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.menuProperties).performClick();
        assertEquals(album.get(0).getPath(), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pathText)).getText().toString());
        menu(rows.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.menuDelete).performClick();
        // Delete starts the intent sender with deleteRequestCode. Feeding back RESULT_OK, as the
        // system would after the user confirms, removes row 0, leaving only the second song in
        // both the list and the rows.
        assertEquals(DataHolder.deleteRequestCode, Shadows.shadowOf(item).getLastIntentSenderRequest().requestCode);
        item.onActivityResult(DataHolder.deleteRequestCode, android.app.Activity.RESULT_OK, null);
        assertEquals(List.of(album.get(1)), AppSettings.deviceSongList);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A MediaStore row that a scan cannot read, one with no file and one with no folder, is left out; the other songs stay. */
    @Test
    public void theScansLeaveOutTheRowsTheyCannotRead() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues noFile = new ContentValues();
        // This row has only an id and a title: no _data, so it has no file path.
        noFile.put("_id", 0);
        noFile.put("title", "No File");
        resolver.insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, noFile);
        ContentValues noFolder = new ContentValues();
        // This row has a file but no bucket columns, so it belongs to no folder.
        noFolder.put("title", "No Folder");
        noFolder.put("_display_name", "No Folder.mp3");
        noFolder.put("_data", "/sdcard/No Folder.mp3");
        noFolder.put("date_modified", 1900000000);
        resolver.insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, noFolder);
        // Five rows now exist, and getAllSongs returns four, so one of the new rows is skipped.
        // getFolders still finds only the 'm' and 'd' buckets.
        assertEquals(4, App.instance.getAllSongs().size());
        assertEquals(2, App.instance.getFolders().size());
    }

    /** Below Android 11 the delete dialog's Delete removes the song's file itself: on the downloads screen and on its folder's. */
    @Test
    public void belowApi30TheDeleteDialogDeletesTheSongsFile() throws Throwable {
        java.io.File kite = new java.io.File(AppSettings.downloadDir, "Kite Song.mp3");
        ContentValues downloaded = new ContentValues();
        downloaded.put("title", "Kite Song");
        downloaded.put("_display_name", kite.getName());
        downloaded.put("_data", kite.getPath());
        // Bucket 's', named Song Downloader, is the folder the second half of the test opens.
        downloaded.put("bucket_id", "s");
        downloaded.put("bucket_display_name", "Song Downloader");
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, downloaded);
        WhatsappTest.belowApi30(() -> {
            // The file must exist on disk, because on this path Delete removes the file itself and
            // the test checks that it is gone.
            assertTrue(kite.getParentFile().isDirectory() || kite.getParentFile().mkdirs());
            java.nio.file.Files.write(kite.toPath(), new byte[10]);
            com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity downloads =
                    Robolectric.buildActivity(com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity.class).setup().get();
            View row = LaunchTest.laidOut(downloads.findViewById(R.id.musicRcy)).findViewHolderForAdapterPosition(0).itemView;
            menu(row).findViewById(R.id.menuDelete).performClick();
            // Below Android 11 the confirmation is the app's own dialog, with no system request
            // and no activity result.
            ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
            assertTrue(!kite.exists());
            assertEquals(downloads.getString(R.string.delete_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, downloads.findViewById(R.id.layEmpty).getVisibility());
            // downloaded again, it is deleted from its folder's screen, once the delete's rescan has listed that folder
            java.nio.file.Files.write(kite.toPath(), new byte[10]);
            // Waits for the rescan after the delete to settle with three folders in
            // DataHolder.songs: the 'm', 'd' and 's' buckets.
            AdsConfigTest.waitFor(() -> !DataHolder.isLoading && DataHolder.songs.size() == 3);
            StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
            screen.findViewById(R.id.layFolder).performClick();
            RecyclerView folders = list(screen, "songfolder");
            // Folder order is not fixed, so the Song Downloader folder's position is found by
            // name. The wait above makes sure it is listed.
            int position = 0;
            while (!((com.selvotia.songdownloadermp3downloader.model.FolderModel) DataHolder.songs.get(position)).getFolderName().equals("Song Downloader")) {
                position++;
            }
            folders.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lay_item).performClick();
            ItemMusicActivity item = Robolectric.buildActivity(ItemMusicActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
            RecyclerView rows = LaunchTest.laidOut(item.findViewById(R.id.allSongRcy));
            menu(rows.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.menuDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
            assertTrue(!kite.exists());
            // The deleted song's row is removed from the folder's own list too, leaving it empty.
            assertEquals(0, rows.getAdapter().getItemCount());
        });
    }

    @Test
    public void searchKeepsTheSongsWhoseNameMatches() throws InterruptedException {
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        screen.findViewById(R.id.searchBtn).performClick();
        SearchMusicActivity search = Robolectric.buildActivity(SearchMusicActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // All three device songs show before any text is typed.
        assertEquals(3, search.searchAdapter.getItemCount());
        ((EditText) search.findViewById(R.id.searchView)).setText("b");
        // The count changes after the text is set rather than at once, so the test waits for it.
        // "b" matches only Blue Moon, which shows the match ignores case.
        AdsConfigTest.waitFor(() -> search.searchAdapter.getItemCount() == 1);
        assertEquals("Blue Moon", ((SongInfo) ((List<?>) search.searchAdapter.getData()).get(0)).displayName);
    }

    /** The menu of the song titled so in the Songs tab. */
    static View menu(StorageMusicActivity screen, String title) {
        RecyclerView songs = list(screen, "songall");
        // The row's position is the title's index in the adapter list, so it follows any sort
        // applied earlier.
        return menu(songs.findViewHolderForAdapterPosition(titles(songs).indexOf(title)).itemView);
    }

    /** The menu that a song row's more icon opens. */
    static View menu(View row) {
        row.findViewById(R.id.iv_more).performClick();
        // The more icon opens a PopupWindow, and its content is read from the shadow application's
        // latest popup, so this must run right after the click.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aSongsMenuShowsItsPropertiesAndDeletesIt() {
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        menu(screen, "Blue Moon").findViewById(R.id.menuProperties).performClick();
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("/sdcard/Music/Blue Moon.mp3", ((android.widget.TextView) properties.findViewById(R.id.pathText)).getText().toString());
        assertEquals("14/11/2023", ((android.widget.TextView) properties.findViewById(R.id.dateText)).getText().toString());
        menu(screen, "Blue Moon").findViewById(R.id.menuDelete).performClick();
        // the user confirms the system's delete request
        screen.getSupportFragmentManager().findFragmentByTag("songall").onActivityResult(DataHolder.deleteRequestCode, android.app.Activity.RESULT_OK, null);
        assertEquals(screen.getString(R.string.delete_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The list is fetched again and now holds the other two songs.
        assertEquals(2, titles(list(screen, "songall")).size());
        assertTrue(!titles(list(screen, "songall")).contains("Blue Moon"));
    }

    @Test
    public void theDownloadsScreenListsTheSongsInTheDownloadFolderAndPlaysThem() {
        // Only title, artist and _data are set, with no bucket columns; the path alone puts the
        // song in the download folder.
        ContentValues downloaded = new ContentValues();
        downloaded.put("title", "Kite Song");
        downloaded.put("artist", "Una");
        String path = new java.io.File(AppSettings.downloadDir, "Kite Song.mp3").getPath();
        downloaded.put("_data", path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, downloaded);
        com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity downloads =
                Robolectric.buildActivity(com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity.class).setup().get();
        RecyclerView list = LaunchTest.laidOut(downloads.findViewById(R.id.musicRcy));
        // Of all the rows, only this one's path lies in AppSettings.downloadDir, so the screen
        // lists one song.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kite Song", ((android.widget.TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        // The row shows the artist in the tv_number view.
        assertEquals("Una", ((android.widget.TextView) row.findViewById(R.id.tv_number)).getText().toString());
        row.findViewById(R.id.lay_item).performClick();
        PlayerTest.songsPlay();
        com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity player = PlayerTest.open(Shadows.shadowOf(downloads).getNextStartedActivity());
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(path), PlayerTest.playing(player));
        // its menu: the real path, and a delete through the system's request
        menu(row).findViewById(R.id.menuProperties).performClick();
        assertEquals(path, ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pathText)).getText().toString());
        menu(row).findViewById(R.id.menuDelete).performClick();
        assertEquals(DataHolder.deleteRequestCode, Shadows.shadowOf(downloads).getLastIntentSenderRequest().requestCode);
        // Delivers the confirmed delete to the activity. With its only song gone, the screen shows
        // the empty view.
        Shadows.shadowOf(downloads).callOnActivityResult(DataHolder.deleteRequestCode, android.app.Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.layEmpty).getVisibility());
    }
}
