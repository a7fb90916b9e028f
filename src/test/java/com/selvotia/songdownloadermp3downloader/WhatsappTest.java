/*
 * Robolectric tests of the WhatsApp status screens: choosing the .Statuses folder from
 * MainActivity, listing photos and videos in WhatsappActivity's tabs, saving, sharing and deleting
 * them, and the WhatsApp button. Before each test, nothingSavedThisRun clears
 * AppSettings.needsRefresh and points external storage and the FileProvider at this run's storage.
 * The shared walk statusesAreListedSavedAndDeleted is fed in two ways. One test gives it files
 * through the StatusesTree documents provider at AppSettings.treeUri, and the other gives it a
 * real folder under external storage with SDK_INT set to 29. The helpers tab, cell, pick and
 * belowApi30 are static, and StatusVideoTest reuses some of them.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import java.util.function.BiConsumer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.wp.ImageActivity;
import com.selvotia.songdownloadermp3downloader.wp.SelectFolderActivity;
import com.selvotia.songdownloadermp3downloader.wp.ShowImageActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.WhatsappActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    /**
     * After decoding, the last path segment of the tree id is .Statuses, which StatusesTree.file
     * maps to its folder; the host is the authority that StatusesTree is registered under.
     */
    static final String STATUSES = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

    @org.junit.Before
    public void nothingSavedThisRun() {
        // Cleared so that no test starts with a flag that an earlier save may have left set.
        AppSettings.needsRefresh = false;
        // a new run of the app: as on a device, the public folders lie inside the external storage that the
        // FileProvider shares, and the FileProvider finds its roots in this run's storage
        ShadowEnvironment.setExternalStorageDirectory(AppSettings.getSaveFolder().getParentFile().getParentFile().toPath());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** Picks a folder in the system picker that the WhatsApp tile opened. */
    static void pick(MainActivity home, String tree) {
        // The dialog shown by the tile, or shown again after an earlier pick, must be on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_contions).performClick();
        Intent picker = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // over the picker, the guide to the folder; its OK closes it
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent guide = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFolderActivity.class.getName(), guide.getComponent().getClassName());
        SelectFolderActivity folders = Robolectric.buildActivity(SelectFolderActivity.class, guide).setup().get();
        folders.findViewById(R.id.status_saver_folder_ok).performClick();
        assertTrue(folders.isFinishing());
        // The picked tree comes back as the data of the picker's result.
        Shadows.shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        ShadowLooper.idleMainLooper();
    }

    /** The documents provider behind the picked .Statuses tree: its documents are the files of a folder. */
    public static class StatusesTree extends ContentProvider {
        /**
         * Static, so the test sets it before registering the provider, and every query and open
         * reads the same folder.
         */
        static File folder;

        /**
         * Only the last segment of the document id counts. An id ending in .Statuses is the folder
         * itself, and the tree id plus /a.jpg is folder/a.jpg, so nested folders are not told
         * apart.
         */
        static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            String name = id.substring(id.lastIndexOf('/') + 1);
            return name.equals(".Statuses") ? folder : new File(folder, name);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A children URI gives one row per file in the folder, .nomedia included, and any
            // other URI gives one row for the document itself; MatrixCursor drops values for
            // columns outside the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean children = uri.getPath().endsWith("/children");
            for (File file : children ? folder.listFiles() : new File[]{file(uri)}) {
                // A child's id is the parent id plus "/" plus its name, which file resolves back
                // through that last segment.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, DocumentsContract.getDocumentId(uri) + (children ? "/" + file.getName() : ""))
                        .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                        .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file read-only whatever mode is asked.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    /**
     * Grants LaunchTest.MEDIA and registers a launcher activity for com.whatsapp, after which the
     * package manager resolves a launch intent for that package, as
     * theWhatsappButtonOpensItsStorePageUntilItIsInstalled shows.
     */
    static void whatsappInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(LaunchTest.MEDIA);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_DEFAULT); }});
    }

    /**
     * Idles first so pending fragment work is done; the tag (imgall, allvideo or savewp) must name
     * a fragment that has a view, or the lookup throws.
     */
    static RecyclerView tab(WhatsappActivity statuses, String tag) {
        ShadowLooper.idleMainLooper();
        return LaunchTest.laidOut(statuses.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.imgGridRecyclerView));
    }

    /**
     * The position needs a bound view holder, as after laidOut; without one, the null holder
     * throws on getMainLayout.
     */
    static View cell(RecyclerView list, int position) {
        return ((ItemViewHolder) list.findViewHolderForAdapterPosition(position)).getMainLayout();
    }

    /**
     * With WhatsApp's statuses (two images, one video, one .nomedia) in a folder: the Photos and Videos tabs list
     * them, a saved video and a saved image reach the Saved tab, and the image deleted there leaves it.
     */
    void statusesAreListedSavedAndDeleted(File folder, BiConsumer<ShowImageActivity, File> confirmDelete) throws Exception {
        whatsappInstalled();
        Robolectric.setupContentProvider(DeviceMusicTest.MediaStoreStandIn.class, "media");
        // Each file holds its own name as bytes, so a saved copy is checked by reading it back;
        // .nomedia is expected in neither tab, which leaves a.jpg and b.png as photos and c.mp4 as
        // the video.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", ".nomedia"}) {
            Files.write(new File(folder, name).toPath(), name.getBytes());
        }
        ActivityController<WhatsappActivity> controller = Robolectric.buildActivity(WhatsappActivity.class).setup();
        WhatsappActivity statuses = controller.get();
        RecyclerView photos = tab(statuses, "imgall");
        assertEquals(2, photos.getAdapter().getItemCount());
        // Thumbnails are set later, so AdsConfigTest.waitFor retries the check until position 0
        // has a drawable.
        AdsConfigTest.waitFor(() -> ((ItemViewHolder) photos.findViewHolderForAdapterPosition(0)).getThumbnail().getDrawable() != null);
        statuses.findViewById(R.id.layVideo).performClick();
        RecyclerView videos = tab(statuses, "allvideo");
        assertEquals(1, videos.getAdapter().getItemCount());
        cell(videos, 0).performClick();
        // The tap starts VideoPlayerActivity, and the test builds it from the recorded intent.
        VideoPlayerActivity pager = Robolectric.buildActivity(VideoPlayerActivity.class, Shadows.shadowOf(statuses).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Download saves c.mp4, then share starts a chooser, which is checked next.
        pager.findViewById(R.id.imgDownload).performClick();
        pager.findViewById(R.id.imgShare).performClick();
        sharesAContentUri(pager);
        assertEquals("c.mp4", new String(Files.readAllBytes(new File(AppSettings.getSaveFolder(), "c.mp4").toPath())));

        // Position 1 is b.png, the name the saved file is checked under below.
        cell(photos, 1).performClick();
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, Shadows.shadowOf(statuses).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.imgShare).performClick();
        sharesAContentUri(viewer);
        viewer.findViewById(R.id.imgDownload).performClick();
        assertEquals(viewer.getString(R.string.toast_download), ShadowToast.getTextOfLatestToast());
        File saved = new File(AppSettings.getSaveFolder(), "b.png");
        // Moving b.png's time a second ahead makes it the newest saved file, and the test expects
        // it at position 0 of the Saved tab, ahead of c.mp4.
        assertTrue(saved.setLastModified(System.currentTimeMillis() + 1000));
        assertEquals("b.png", new String(Files.readAllBytes(saved.toPath())));

        statuses.findViewById(R.id.laysaver).performClick();
        RecyclerView savedTab = tab(statuses, "savewp");
        // Two saved files: c.mp4 and b.png.
        assertEquals(2, savedTab.getAdapter().getItemCount());
        cell(savedTab, 0).performClick();
        ShowImageActivity shown = Robolectric.buildActivity(ShowImageActivity.class, Shadows.shadowOf(statuses).getNextStartedActivity()).setup().get();
        shown.findViewById(R.id.img_share).performClick();
        sharesAContentUri(shown);
        shown.findViewById(R.id.img_delete).performClick();
        // The variant finishes the delete, either by answering the system request or with nothing
        // when the tap alone deletes.
        confirmDelete.accept(shown, saved);
        assertFalse(saved.exists());
        assertTrue(shown.isFinishing());
        // Pause and resume reload the tab, leaving only c.mp4.
        controller.pause().resume();
        assertEquals(1, tab(statuses, "savewp").getAdapter().getItemCount());
    }

    /** What a share hands to the chooser: a content URI, which another app may open. */
    static void sharesAContentUri(Activity screen) {
        // The chooser's EXTRA_INTENT holds the send intent, whose stream must be a content URI
        // rather than a file path.
        Intent share = Shadows.shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void withoutWhatsappTheStatusScreenResumesAfterASave() {
        ActivityController<WhatsappActivity> controller = Robolectric.buildActivity(WhatsappActivity.class).setup();
        // Set as it would be after a save; with WhatsApp not installed, the resumed screen must
        // still show lay_no_wp.
        AppSettings.needsRefresh = true;
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lay_no_wp).getVisibility());
    }

    @Test
    public void thePickedStatusesAreListedSavedAndDeleted() throws Exception {
        // The folder is named .Statuses so that file maps the tree root to it.
        StatusesTree.folder = temporary.newFolder(".Statuses");
        // Registered under the host of STATUSES, so the app's queries through AppSettings.treeUri
        // reach it.
        Robolectric.setupContentProvider(StatusesTree.class, "com.android.externalstorage.documents");
        AppSettings.treeUri = Uri.parse(STATUSES);
        statusesAreListedSavedAndDeleted(StatusesTree.folder, (shown, saved) -> {
            assertEquals(DataHolder.deleteRequestCode, Shadows.shadowOf(shown).getLastIntentSenderRequest().requestCode);
            // the user confirms the system's delete request, and the system deletes the file
            assertTrue(saved.delete());
            // Here the result goes straight to the activity's onActivityResult after the test has
            // deleted the file.
            shown.onActivityResult(DataHolder.deleteRequestCode, Activity.RESULT_OK, null);
        });
    }

    @Test
    public void belowApi30TheStatusesOfWhatsappsOwnFolderAreListedSavedAndDeleted() throws Throwable {
        // the app reads WhatsApp's folder and deletes the file itself
        belowApi30(() -> {
            // Reports external storage as mounted for the app's checks.
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // mkdirs fails, and the test with it, if the folder already exists.
            File statuses = new File(android.os.Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
            assertTrue(statuses.mkdirs());
            // Below 30 the delete needs no confirm step, because the img_delete tap removes the
            // file itself.
            statusesAreListedSavedAndDeleted(statuses, (shown, saved) -> { });
        });
    }

    /** Runs a test as on a device below Android 11: the host's SDK reports 29 meanwhile. */
    static void belowApi30(org.junit.function.ThrowingRunnable test) throws Throwable {
        // SDK_INT is written by reflection; finally puts 35 back even when the test throws, so
        // later tests see SDK 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            test.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void theWhatsappButtonOpensItsStorePageUntilItIsInstalled() {
        WhatsappActivity statuses = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        statuses.findViewById(R.id.wpBtn).performClick();
        // Before WhatsApp is installed, the button opens its store page.
        assertEquals("market://details?id=com.whatsapp", Shadows.shadowOf(statuses).getNextStartedActivity().getDataString());
        whatsappInstalled();
        statuses.findViewById(R.id.wpBtn).performClick();
        // After whatsappInstalled, the same button launches the com.whatsapp activity.
        assertEquals("com.whatsapp", Shadows.shadowOf(statuses).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theStatusesFolderIsKeptAndOpensTheStatusScreen() {
        whatsappInstalled();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.layWhatsapp).performClick();
        // A Download tree is picked first; the next pick asserts that the dialog shows again, and
        // only the .Statuses tree is expected as the kept value.
        pick(home, "content://com.android.externalstorage.documents/tree/primary%3ADownload");
        pick(home, STATUSES);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WhatsappActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(STATUSES, AppSettings.treeUri.toString());
        // The tree is kept under the key getwpdatat in the preferences file named after the
        // package, where mode 0 is MODE_PRIVATE.
        assertEquals(STATUSES, home.getSharedPreferences(home.getPackageName(), 0).getString("getwpdatat", ""));
    }

    @Test
    public void theSavedTabListsTheSavedStatusesAndOpensAVideoInItsPlayer() throws Exception {
        AppSettings.isReady();
        // 100 zero bytes under an .mp4 name, written after isReady has been called.
        java.nio.file.Files.write(new java.io.File(AppSettings.getSaveFolder(), "status.mp4").toPath(), new byte[100]);
        WhatsappActivity statuses = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        statuses.findViewById(R.id.laysaver).performClick();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView saved = statuses.getSupportFragmentManager().findFragmentByTag("savewp")
                .requireView().findViewById(R.id.imgGridRecyclerView);
        LaunchTest.laidOut(saved);
        assertEquals(1, saved.getAdapter().getItemCount());
        ((ItemViewHolder) saved.findViewHolderForAdapterPosition(0)).getMainLayout().performClick();
        Intent open = Shadows.shadowOf(statuses).getNextStartedActivity();
        assertEquals(com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The tap puts the tapped file into AppSettings.selectedList.
        assertEquals("status.mp4", AppSettings.selectedList.get(0).name);
        com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity player = Robolectric.buildActivity(
                com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.wpBtn).performClick();
        // With WhatsApp not installed here, its button gives the please_install_wp toast.
        assertEquals(player.getString(R.string.please_install_wp), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.imgShare).performClick();
        Intent share = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The authority of the shared stream comes from the file_provider_authority string.
        assertEquals(player.getString(R.string.file_provider_authority), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
