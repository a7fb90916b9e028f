package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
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
    static final String STATUSES = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

    @org.junit.Before
    public void nothingSavedThisRun() {
        AppSettings.needsRefresh = false;
    }

    /** Picks a folder in the system picker that the WhatsApp tile opened. */
    static void pick(MainActivity home, String tree) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_contions).performClick();
        Intent picker = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Shadows.shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStatusesFolderIsKeptAndOpensTheStatusScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(LaunchTest.MEDIA);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_DEFAULT); }});
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.layWhatsapp).performClick();
        pick(home, "content://com.android.externalstorage.documents/tree/primary%3ADownload");
        pick(home, STATUSES);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        while (opened != null && opened.getComponent() == null) {
            opened = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(WhatsappActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(STATUSES, AppSettings.treeUri.toString());
        assertEquals(STATUSES, home.getSharedPreferences(home.getPackageName(), 0).getString("getwpdatat", ""));
    }

    @Test
    public void theSavedTabListsTheSavedStatusesAndOpensAVideoInItsPlayer() throws Exception {
        // as on a device, the public folders lie inside the external storage that the FileProvider shares
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(AppSettings.getSaveFolder().getParentFile().getParentFile().toPath());
        AppSettings.isReady();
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
        assertEquals("status.mp4", AppSettings.selectedList.get(0).name);
        com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity player = Robolectric.buildActivity(
                com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.wpBtn).performClick();
        assertEquals(player.getString(R.string.please_install_wp), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.imgShare).performClick();
        Intent share = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(player.getString(R.string.file_provider_authority), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }
}
