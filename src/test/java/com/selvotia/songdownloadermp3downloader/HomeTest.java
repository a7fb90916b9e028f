/*
 * Exercises MainActivity under Robolectric. The tests cover the permission request before the
 * device-music tile works, the screen each tile opens, and the rate dialog shown on a second
 * launch with its store and feedback paths. They also cover the size and words of the home
 * controls and the exit dialog on back. Helpers build a fresh home screen with the main looper
 * idled, and they read the next started activity as a class name or, for an intent without a
 * component, as its action.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity;
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity;
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void firstRun() {
        // The flag is static, so it is reset before each test; otherwise a dialog shown in one
        // test would affect the next.
        DataHolder.rateDialogShown = false;
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the looper so that work posted during creation, such as showing a dialog, has run
        // before the test looks.
        ShadowLooper.idleMainLooper();
        return home;
    }

    static String started(MainActivity home) {
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started. For an implicit intent, such as the permission
        // request, it returns the action; otherwise it returns the target class name.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensOnceThePermissionIsGranted() {
        MainActivity home = home();
        home.findViewById(R.id.layDefultMusic).performClick();
        // Without the media permission, the tile starts the permission request, asking for
        // READ_MEDIA_AUDIO, instead of opening its screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(home));
        assertTrue(Arrays.asList(Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.READ_MEDIA_AUDIO"));
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(LaunchTest.MEDIA);
        // Tiles and screens are paired by index, and after the grant each tile opens its screen.
        int[] tiles = {R.id.layOnlineMusic, R.id.layDefultMusic, R.id.settingBtn, R.id.favoriteBtn};
        Class<?>[] screens = {OnlineMusicActivity.class, StorageMusicActivity.class, SettingActivity.class, FavoriteActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    /** The second launch shows the rate dialog; the stars, then Rate. */
    static MainActivity rate(int star) {
        // The first screen is thrown away; building it only counts the launch that comes before
        // the one that shows the dialog.
        home();
        MainActivity home = home();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(star).performClick();
        rate.findViewById(R.id.rateButton).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void manyStarsOpenTheStorePageAndAreRemembered() {
        // Five stars open the store page for this package and store true under "mudowncretime" in
        // the default preferences.
        MainActivity home = rate(R.id.star5);
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("mudowncretime", false));
    }

    @Test
    public void fewStarsLeadToTheFeedbackDialogWhoseSendChecksItsInput() {
        // Three stars lead to the feedback dialog instead of the store.
        MainActivity home = rate(R.id.star3);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        EditText text = feedback.findViewById(R.id.feedbackInput);
        text.setText("too many ads here");
        // Submitting with text but no chosen reason shows select_report.
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals(home.getString(R.string.select_report), ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.likeIcon4).performClick();
        // With a reason chosen, "short" is refused with hint_txt, while "too many ads here" gets
        // through, so the text must reach a minimum length.
        text.setText("short");
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals(home.getString(R.string.hint_txt), ShadowToast.getTextOfLatestToast());
        text.setText("too many ads here");
        feedback.findViewById(R.id.submitButton).performClick();
        // The mail goes through a chooser: the started intent carries the mail intent as
        // EXTRA_INTENT, and that intent's selector targets "mailto:".
        Intent mail = Shadows.shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getSelector().getDataString());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The report joins the chosen reason, the typed details and the star count, which is 3
        // from star3.
        assertTrue(report, report.startsWith("Like Report : ") && report.contains("Details : too many ads here")
                && report.contains("Ratting : 3"));
    }

    /** A finger reaches the home screen's controls: each has a size, and the screen shows their words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeControlsShowWithTheirWords() {
        MainActivity home = home();
        // In native graphics mode views get real measurements, so a zero width or height means the
        // control was not laid out.
        for (int id : new int[]{R.id.settingBtn, R.id.favoriteBtn, R.id.layOnlineMusic, R.id.layDefultMusic, R.id.layWhatsapp}) {
            View control = home.findViewById(id);
            assertTrue(control.toString(), control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        }
        List<String> texts = new ArrayList<>();
        // StartApp.collect fills texts from the decor view's tree, and all five labels must be
        // among the results.
        StartApp.collect(home.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Settings", "Favourites", "Online music", "Device music", "Status saver")));
    }

    @Test
    public void backAsksBeforeLeavingAndExitFinishes() {
        MainActivity home = home();
        // Back goes through the dispatcher and shows the exit dialog without finishing. Only
        // layExit finishes the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && !home.isFinishing());
        exit.findViewById(R.id.layExit).performClick();
        assertTrue(home.isFinishing());
    }
}
