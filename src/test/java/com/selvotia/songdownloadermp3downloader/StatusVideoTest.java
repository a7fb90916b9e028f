/*
 * Robolectric tests of the video pager and of deleting a saved video. The first test fills
 * AppSettings.selectedList with two silent WAV files made by wav. It then opens
 * VideoPlayerActivity at position 1, toggles playback twice and saves the file into
 * AppSettings.getSaveFolder(). The two delete tests share deleteTheSavedVideo and differ only in
 * the step that confirms the delete: one answers the system's delete request, and the other clicks
 * the app's own dialog while WhatsappTest.belowApi30 reports SDK 29.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;
import android.provider.MediaStore;
import com.selvotia.songdownloadermp3downloader.activity.WhatsappActivity;
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import android.net.Uri;
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusVideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A short silent WAV file. */
    static File wav(TemporaryFolder folder, String name) throws Exception {
        // 44 header bytes plus 8000 data bytes left at zero, which is silence: PCM (format 1), 1
        // channel, 8000 Hz and 16 bits, so the byte rate is 16000 = 8000 × 1 × 2, block align is
        // 2, and 8000 data bytes are 4000 samples, half a second.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The RIFF size, 36 + 8000, is the file length of 8044 minus the 8 bytes of the RIFF tag
        // and this size field.
        header.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(8000);
        File file = folder.newFile(name);
        Files.write(file.toPath(), header.array());
        return file;
    }

    @Test
    public void theVideoPagerOpensAtTheTappedVideoWhosePlayerTogglesAndSaves() throws Exception {
        File second = wav(folder, "two.wav");
        // The static list is replaced so items from an earlier test never reach the pager; one.wav
        // lands at index 0 and two.wav at index 1, which the position extra 1 selects.
        AppSettings.selectedList = new ArrayList<>();
        for (File file : new File[]{wav(folder, "one.wav"), second}) {
            ItemInfo item = new ItemInfo();
            item.name = file.getName();
            item.path = file.getPath();
            AppSettings.selectedList.add(item);
        }
        VideoPlayerActivity videos = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, videos.getSelectedIndex());
        assertEquals(Uri.parse(second.getPath()), videos.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        // The layout manager holds a view only for a laid-out position; the first click on page
        // 1's layControl starts playback and the second stops it.
        videos.getLayoutManager().findViewByPosition(1).findViewById(R.id.layControl).performClick();
        assertTrue(videos.getPlayer().getPlayWhenReady());
        videos.getLayoutManager().findViewByPosition(1).findViewById(R.id.layControl).performClick();
        assertFalse(videos.getPlayer().getPlayWhenReady());
        videos.findViewById(R.id.imgDownload).performClick();
        assertEquals(videos.getString(R.string.toast_download), ShadowToast.getTextOfLatestToast());
        // Equal lengths show that the save copied the whole 8044-byte file under its own name.
        assertEquals(second.length(), new File(AppSettings.getSaveFolder(), "two.wav").length());
    }

    /** Opens a saved video from the Saved tab, confirms its delete there, and finds it gone from the tab. */
    void deleteTheSavedVideo(java.util.function.BiConsumer<WpVideoPlayerActivity, File> confirm) throws Exception {
        // Registers the provider under the media authority so the insert into MediaStore below has
        // a target.
        Robolectric.setupContentProvider(DeviceMusicTest.MediaStoreStandIn.class, "media");
        AppSettings.isReady();
        // Named .mp4 so that the Saved tab treats it as a video, though its bytes are the WAV from
        // wav.
        File saved = new File(AppSettings.getSaveFolder(), "status.mp4");
        Files.copy(wav(folder, "status.wav").toPath(), saved.toPath());
        ContentValues row = new ContentValues();
        row.put("_data", saved.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        ActivityController<WhatsappActivity> controller = Robolectric.buildActivity(WhatsappActivity.class).setup();
        controller.get().findViewById(R.id.laysaver).performClick();
        // Cell 0 is the only saved file; tapping it starts the player, which is built below from
        // that intent.
        WhatsappTest.cell(WhatsappTest.tab(controller.get(), "savewp"), 0).performClick();
        WpVideoPlayerActivity player = Robolectric.buildActivity(WpVideoPlayerActivity.class,
                Shadows.shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.imgDelete).performClick();
        // The variant's confirm step runs between the delete tap and the checks that the file, and
        // then its row in the Saved tab, are gone.
        confirm.accept(player, saved);
        assertFalse(saved.exists());
        assertEquals(player.getString(R.string.delete_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        // Pausing and resuming makes the Saved tab reload, so its count reflects the folder after
        // the delete.
        controller.pause().resume();
        assertEquals(0, WhatsappTest.tab(controller.get(), "savewp").getAdapter().getItemCount());
    }

    @Test
    public void aSavedVideoIsDeletedThroughTheSystemRequest() throws Exception {
        deleteTheSavedVideo((player, saved) -> {
            // The delete goes out as an IntentSender request with this code; Robolectric has no
            // system to carry it out, so the test deletes the file before returning RESULT_OK.
            assertEquals(DataHolder.deleteRequestCode, Shadows.shadowOf(player).getLastIntentSenderRequest().requestCode);
            // the user confirms the system's delete request, and the system deletes the file
            assertTrue(saved.delete());
            Shadows.shadowOf(player).callOnActivityResult(DataHolder.deleteRequestCode, Activity.RESULT_OK, null);
        });
    }

    @Test
    public void belowApi30ASavedVideoIsDeletedThroughTheAppsDialog() throws Throwable {
        // the app deletes the file itself
        WhatsappTest.belowApi30(() -> deleteTheSavedVideo((player, saved) -> {
            // Clicks the delete button in the app's dialog, then gives the looper a second for the
            // deletion, the toast and the finish.
            ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }));
    }
}
