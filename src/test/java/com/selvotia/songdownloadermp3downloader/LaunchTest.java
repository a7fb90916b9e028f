/*
 * Drives the app's start-up screens under Robolectric, from the splash through the continue screen
 * to the home screen, and checks which screen each tap starts. follow is the shared step: it takes
 * the intent the current screen last started, checks its target class and builds that screen from
 * it, so each test passes the returned activity on to the next step. Granted media permissions and
 * the stored language and intro flags decide the route. A fresh start passes the language and
 * intro screens, stored choices skip them, and without permissions the continue button leads to
 * the permission screen.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.activity.ContinueActivity;
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The tests grant these so the continue button skips the permission screen; the
     * denied-permission test sends the first three back as denied.
     */
    static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS"};

    /** Starts the screen the activity started last, as the system would. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only newer starts.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen is built from the intent that was actually started, so its extras reach it,
        // and setup runs it through create, start and resume.
        Activity started = Robolectric.buildActivity(expected, next).setup().get();
        // Lets work that the new screen posted to the main looper run before the caller taps
        // anything.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return started;
    }

    /** Measures and lays out the list as a screen would, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact 1000 by 3000 pixel specs give the list a fixed size; without a measure and layout
        // pass the RecyclerView creates no rows and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static Activity launchToContinue() {
        AppSettings.removeAddsOrNot = false; // a fresh start: the language screen is not opened from the settings
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time let the splash's delayed work run, so it has started
        // the continue screen by the time follow looks.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return follow(splash, ContinueActivity.class);
    }

    @Test
    public void firstLaunchGoesThroughLanguageAndIntroToHome() {
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        Activity cont = launchToContinue();
        cont.findViewById(R.id.btnContinue).performClick();
        Activity language = follow(cont, LanguageActivity.class);
        RecyclerView languages = language.findViewById(R.id.lan_recy);
        laidOut(languages);
        // The row at adapter position 6 is the one the assertion below expects to be French.
        languages.findViewHolderForAdapterPosition(6).itemView.performClick();
        language.findViewById(R.id.lay_done).performClick();
        // "en" is only the fallback that getLanguage returns when nothing is stored, so "fr" shows
        // the tap and the done button saved the choice.
        assertEquals("fr", LocaleHelper.getLanguage(language, "en"));
        IntroActivity intro = (IntroActivity) follow(language, IntroActivity.class);
        intro.findViewById(R.id.txtNext).performClick();
        assertEquals(1, IntroActivity.viewPager.getCurrentItem());
        // The pager is moved to page 2 directly, and the looper idled, before the start text is
        // tapped.
        IntroActivity.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        intro.findViewById(R.id.txtStart).performClick();
        follow(intro, MainActivity.class);
    }

    @Test
    public void laterLaunchSkipsLanguageAndIntro() {
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // A stored language and a true introScreenShow flag mark an earlier launch, so the
        // continue button leads straight home.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(LocaleHelper.LANGUAGE_KEY, "en").putBoolean("introScreenShow", true).commit();
        Activity cont = launchToContinue();
        cont.findViewById(R.id.btnContinue).performClick();
        follow(cont, MainActivity.class);
    }

    @Test
    public void deniedPermissionKeepsTheUserOnThePermissionScreen() {
        // No permissions are granted here, so with language and intro already stored the continue
        // button opens the permission screen.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(LocaleHelper.LANGUAGE_KEY, "en").putBoolean("introScreenShow", true).commit();
        Activity cont = launchToContinue();
        cont.findViewById(R.id.btnContinue).performClick();
        PermissionActivity permission = (PermissionActivity) follow(cont, PermissionActivity.class);
        permission.findViewById(R.id.perAllow).performClick();
        // Robolectric records a runtime permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                Shadows.shadowOf(permission).getNextStartedActivity().getAction());
        // Answers as the system would, with -1, PackageManager's denied value, for each of the
        // three media permissions.
        permission.onRequestPermissionsResult(1011, new String[]{MEDIA[0], MEDIA[1], MEDIA[2]}, new int[]{-1, -1, -1});
        assertTrue(permission.cancelableDialog.isShowing());
        // The request intent was already taken off the queue above, so null means the denial
        // started no further screen.
        assertEquals(null, Shadows.shadowOf(permission).getNextStartedActivity());
    }
}
