/*
 * Checks the online song list end to end against a local HTTP server that serves two sound files
 * from a temporary folder. Each test starts from the home screen's online tile, builds the list
 * screen from the intent the tile started, and waits until the adapter holds both songs. The tests
 * then search, download, fail a download, deny a permission or open the player, and read the
 * outcome from toasts, dialogs, saved files and started intents. The server is stopped after each
 * test, and one test stops it early so that a download fails.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    OnlineMusicActivity online;

    /** The song server holds two songs; the home tile opens the online list, which loads them. */
    @Before
    public void openTheOnlineList() throws Exception {
        // Two zero-filled files of 4000 and 3000 bytes; the download test compares the saved file
        // with the 4000 bytes of the first.
        File songs = new File(folder.getRoot(), "songs");
        songs.mkdirs();
        Files.write(new File(songs, "Evening Tone.wav").toPath(), new byte[4000]);
        Files.write(new File(songs, "Morning Bell.wav").toPath(), new byte[3000]);
        server = AdsConfigTest.pointedAt(folder.getRoot());
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(LaunchTest.MEDIA);
        // These static fields keep their values between tests, so a list or a rating flag left by
        // an earlier test is cleared before the screen loads.
        AppSettings.songList = null;
        AppSettings.rateDialogShown = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.layOnlineMusic).performClick();
        online = Robolectric.buildActivity(OnlineMusicActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // The songs come from the server, so the test waits until both are in the adapter before
        // any test acts.
        AdsConfigTest.waitFor(() -> online.adapter != null && online.adapter.getItemCount() == 2);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    View row(int position) {
        // Lays the list out again on every call, so the row reflects the adapter after a download
        // or search has changed it.
        return LaunchTest.laidOut(online.findViewById(R.id.musicRcy)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchFiltersTheListByName() throws InterruptedException {
        online.findViewById(R.id.laySearch).performClick();
        ((EditText) online.findViewById(R.id.searchView)).setText("morn");
        // "morn" matches only Morning Bell, and the capital M shows that the match ignores case.
        AdsConfigTest.waitFor(() -> online.adapter.getItemCount() == 1);
    }

    @Test
    public void aDownloadedSongIsSavedAndItsRowShowsPlay() throws InterruptedException {
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivDownload).getVisibility());
        row(0).findViewById(R.id.ivDownload).performClick();
        // The served .wav file is expected in the app's download folder under its title with an
        // .mp3 ending.
        File saved = new File(AppSettings.downloadDir, "Evening Tone.mp3");
        AdsConfigTest.waitFor(() -> online.getString(R.string.toast_download).equals(ShadowToast.getTextOfLatestToast()));
        // An equal length shows that all 4000 served bytes were written.
        assertEquals(4000, saved.length());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivPlay).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDownloadThatEndsAfterTheScreenClosedAsksForNoRating() throws InterruptedException {
        row(0).findViewById(R.id.ivDownload).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // The screen is closed while the download is still running.
        online.finish();
        AdsConfigTest.waitFor(() -> online.getString(R.string.toast_download).equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is still the latest one, so no new dialog was opened after the
        // screen was gone, unlike the open-screen download above.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertFalse(AppSettings.rateDialogShown);
    }

    @Test
    public void theAllowOfTheDeniedPermissionsDialogOpensTheAppsSettings() {
        // One denied audio permission, -1 being PackageManager's denied value, makes the screen
        // show its denied-permissions dialog.
        online.onRequestPermissionsResult(1011, new String[]{"android.permission.READ_MEDIA_AUDIO"}, new int[]{-1});
        android.app.Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        denied.findViewById(R.id.allowButton).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Shadows.shadowOf(online).getNextStartedActivity().getAction());
        assertFalse(denied.isShowing());
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndTellsTheUser() throws InterruptedException {
        // With the server already stopped, the request for row 1 gets no answer and the download
        // fails.
        server.stop(0);
        row(1).findViewById(R.id.ivDownload).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        AdsConfigTest.waitFor(() -> online.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!progress.isShowing());
    }

    @Test
    public void aTappedRowOpensTheOnlinePlayerOnThatSong() throws InterruptedException {
        // Row 1 is Morning Bell, the title the player must show.
        row(1).performClick();
        android.content.Intent open = Shadows.shadowOf(online).getNextStartedActivity();
        com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity player = Robolectric.buildActivity(
                com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Morning Bell", ((android.widget.TextView) player.findViewById(R.id.titleText)).getText().toString());
        // a listed song without an address opens, and its download tells that it failed
        AppSettings.songList.add(new com.selvotia.songdownloadermp3downloader.Data.SongData("Silent", null));
        player = Robolectric.buildActivity(com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity.class,
                open.putExtra("position", 2)).setup().get();
        assertEquals("Silent", ((android.widget.TextView) player.findViewById(R.id.titleText)).getText().toString());
        player.findViewById(R.id.repeatButton).performClick();
        // The lambda below needs an effectively final variable, and player was reassigned above.
        com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity silent = player;
        AdsConfigTest.waitFor(() -> silent.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
