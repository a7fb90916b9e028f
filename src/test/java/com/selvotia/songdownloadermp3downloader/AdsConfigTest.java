/*
 * Robolectric tests of the launch path that fetches the ads config. Each test starts AppServer on
 * a data folder and stores its local address under server_url, so GetApiclient builds Retrofit
 * against it. It then launches SplashActivity and polls the main looper until the config or the
 * more-apps list has arrived. The tests check the fields the config fills, the non-cancelable
 * update dialog and its store button, and the more-apps cards on the home screen and exit dialog.
 * After each test the server is stopped and two home-screen ad settings are reset.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    /**
     * Folder of the server's default files; the tests read config.json and more_apps.json from it.
     */
    static final File DATA = new File("stubs/server/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    /** Starts the server replacement on the data folder and points the app's server setting at it. */
    static HttpServer pointedAt(File data) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // for the URL.
        HttpServer server = AppServer.start(0, data);
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    void serve(File data) throws Exception {
        server = pointedAt(data);
        // The more-apps list is static and outlives a test, so it is emptied here so that waitFor
        // sees a fresh load.
        GetKeyData.moreapp_list.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 200 rounds of 25 ms, about five seconds, running queued main-thread
        // work each round; the final assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // the config's home-screen ads stay this test's own
        AppSettings.main_native_ad = "";
        AppSettings.ExitNativeAdShow = "";
    }

    @Test
    public void launchReadsTheEncryptedConfigThenTheMoreAppsList() throws Exception {
        serve(DATA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !GetKeyData.moreapp_list.isEmpty());
        assertEquals("ca-app-pub-3940256099942544/9257395921", AppSettings.googleAppOpenId);
        // moreAppUrl must point at the same local server, which is checked by its port.
        assertEquals(server.getAddress().getPort(), android.net.Uri.parse(AppSettings.moreAppUrl).getPort());
        assertEquals("Video Player", GetKeyData.moreapp_list.get(0).getAppName());
    }

    @Test
    public void updateNowShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        File data = folder.newFolder();
        // Copies the default config with the updatenow entry switched from no to yes; the replace
        // needs that exact JSON text, or the file stays unchanged and the wait times out.
        Files.writeString(new File(data, "config.json").toPath(), Files.readString(new File(DATA, "config.json").toPath())
                .replace("{\"key\": \"updatenow\", \"value\": \"no\"}", "{\"key\": \"updatenow\", \"value\": \"yes\"}"));
        Files.copy(new File(DATA, "more_apps.json").toPath(), new File(data, "more_apps.json").toPath());
        serve(data);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> GetKeyData.INSTANCE.getUpdateAppDialog() != null && GetKeyData.INSTANCE.getUpdateAppDialog().isShowing());
        // Advances the main looper by four seconds, past the 3000 ms splash delay, so goOn runs
        // while the dialog shows and must return without leaving the splash.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Dialog dialog = GetKeyData.INSTANCE.getUpdateAppDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btnUpdateApp).performClick();
        Intent store = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(AppSettings.playstoreLink, store.getDataString());
        assertTrue(AppSettings.playstoreLink.startsWith("https://play.google.com/"));
    }
    @Test
    public void theHomeScreensTopCardAndExitDialogShowTheMoreAppsInTurn() throws Exception {
        File data = folder.newFolder();
        Files.copy(new File(DATA, "config.json").toPath(), new File(data, "config.json").toPath());
        Files.writeString(new File(data, "more_apps.json").toPath(), "{\"DATA\": ["
                + "{\"app_name\": \"Video Player\", \"app_description\": \"Plays videos\", \"app_link\": \"https://example.org/video\"},"
                + "{\"app_name\": \"Photo Editor\", \"app_description\": \"Edits photos\", \"app_link\": \"https://example.org/photo\"}]}");
        serve(data);
        // The static index would otherwise carry over from an earlier test.
        DataHolder.moreAppIndex = 0;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ExitNativeAdShow becoming yes shows the config was applied; stop() clears it again.
        waitFor(() -> GetKeyData.moreapp_list.size() == 2 && AppSettings.ExitNativeAdShow.equals("yes"));
        com.selvotia.songdownloadermp3downloader.activity.MainActivity home = HomeTest.home();
        // each card moves the rotation on one: the top card takes the next app, the exit dialog's card the one after it
        assertEquals("Photo Editor", ((android.widget.TextView) home.findViewById(R.id.appinstall_headline1)).getText().toString());
        home.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals("https://example.org/photo", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // With two apps the rotation wraps: after the top card took the second app, the exit card
        // is back at the first.
        assertEquals("Video Player", ((android.widget.TextView) exit.findViewById(R.id.appinstall_headline1)).getText().toString());
        // on a device where no app opens links, each way to a link says so and the screen stays
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals(home.getString(R.string.no_app_for_link), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowToast.reset();
        // The same check follows for MoreAppClickListener called directly and for
        // DownloadMusicActivity's openUrlInBrowser, each after clearing the last toast so that a
        // stale one cannot pass.
        new MoreAppClickListener(home, 0, 0).onClick(null);
        assertEquals(home.getString(R.string.no_app_for_link), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowToast.reset();
        new com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity().openUrlInBrowser(home, "https://example.org/video");
        assertEquals(home.getString(R.string.no_app_for_link), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        exit.findViewById(R.id.tap_to_exit).performClick();
        assertTrue(home.isFinishing());
    }
}
