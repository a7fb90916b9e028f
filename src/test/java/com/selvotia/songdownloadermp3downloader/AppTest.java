/*
 * Checks under Robolectric that the application object built from the manifest is the one
 * App.instance holds, and that app settings and analytics exist once it starts.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void applicationStartsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertNotNull(AppSettings.instance);
        assertNotNull(App.analytics);
    }
}
