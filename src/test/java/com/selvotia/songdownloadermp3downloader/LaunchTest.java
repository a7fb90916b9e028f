package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.selvotia.songdownloadermp3downloader.activity.ContinueActivity;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchReachesTheLanguageScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(ContinueActivity.class.getName(), next.getComponent().getClassName());
        ContinueActivity cont = Robolectric.buildActivity(ContinueActivity.class, next).setup().get();
        cont.findViewById(R.id.btnContinue).performClick();
        Intent language = Shadows.shadowOf(cont).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        Robolectric.buildActivity(LanguageActivity.class, language).setup();
    }
}
