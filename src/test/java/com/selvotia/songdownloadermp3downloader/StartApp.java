/*
 * Walks the app from its launcher activity to MainActivity under Robolectric and prints the
 * visible text of each screen it passes. Each of up to 20 steps runs the main looper and then does
 * one of three things: it grants a permission request and returns the result to the same screen,
 * moves to a newly started activity through show, or, when nothing was started, clicks the
 * screen's forward control through tapForward. The walk ends at MainActivity, after 20 steps, or
 * when tapForward reports no click.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selvotia.songdownloadermp3downloader.activity.ContinueActivity;
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): launches the MAIN/LAUNCHER activity on Robolectric, lets time pass, follows each
 * activity started, taps the button a user taps to go on, grants what is asked, and prints every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch);
        // The cap of 20 keeps a screen that never moves on from looping forever.
        for (int step = 0; step < 20 && !(screen instanceof MainActivity); step++) {
            // Four seconds on the main looper let tasks the screen posted with a delay run before
            // the check below.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            // Takes the started intent off the shadow's record, so the same intent is not handled
            // twice; it is null when the screen started nothing.
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            // A requestPermissions call is recorded as a started intent with this action, so it is
            // answered here instead of being shown as a screen.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
                System.out.println("  (the user allows " + String.join(", ", asked) + ")");
                // The results array is all zeros, and 0 is PERMISSION_GRANTED, so every asked name
                // comes back allowed; the current screen stays the same.
                Shadows.shadowOf(screen).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
            } else if (next != null) {
                screen = show(next);
            } else if (!tapForward(screen)) {
                break;
            }
        }
    }

    /**
     * setup takes the activity through create, start, resume and visible, and one more second on
     * the looper lets posted work settle before the texts are read, giving a line of the form
     * "ClassName: text | text".
     */
    static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(type.getSimpleName() + ": " + String.join(" | ", texts));
        return activity;
    }

    /**
     * Walks depth first in child order; a view that is not VISIBLE is skipped together with all
     * its children, and Buttons count because they extend TextView.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The button a user taps to go on from this screen; false when there is none. */
    static boolean tapForward(Activity screen) {
        int id;
        if (screen instanceof ContinueActivity) {
            id = R.id.btnContinue;
        } else if (screen instanceof LanguageActivity) {
            id = R.id.lay_done;
        } else if (screen instanceof PermissionActivity) {
            id = R.id.perAllow;
        } else if (screen instanceof IntroActivity) {
            // The pager is read through IntroActivity's static field; page index 2 gets txtStart
            // and any other page gets txtNext, so page 0 clicks txtNext.
            int page = IntroActivity.viewPager.getCurrentItem();
            // The fragment at that page must already have its view, or getView gives null and the
            // lookup throws.
            View pageView = ((IntroActivity) screen).pagerAdapter.getItem(page).getView();
            pageView.findViewById(page == 2 ? R.id.txtStart : R.id.txtNext).performClick();
            System.out.println("  (the user taps " + (page == 2 ? "Start" : "Next") + ")");
            return true;
        } else {
            return false;
        }
        System.out.println("  (the user taps " + screen.getResources().getResourceEntryName(id) + ")");
        // performClick is true only when a click listener is set, so a control without one ends
        // the walk.
        return screen.findViewById(id).performClick();
    }
}
