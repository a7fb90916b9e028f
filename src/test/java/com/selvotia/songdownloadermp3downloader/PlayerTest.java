package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Before
    public void deviceWithThreeSongs() throws InterruptedException {
        new DeviceMusicTest().deviceWithThreeSongs();
        // every song lasts 200 s for the host's media player, which answers an idle player's duration as a device does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        Shadows.shadowOf(DeviceMusicTest.service.mediaPlayer).doSetDataSource(DataSource.toDataSource("idle"));
    }

    static DataSource playing(MusicPlayerActivity player) {
        MediaPlayer media = player.musicService.mediaPlayer;
        assertTrue(media.isPlaying());
        return Shadows.shadowOf(media).getDataSource();
    }

    @Test
    public void aTappedSongPlaysAndTheControlsMoveThroughTheList() {
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        RecyclerView songs = DeviceMusicTest.list(screen, "songall");
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_item).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        SongInfo tapped = AppSettings.deviceSongList.get(1);
        assertEquals(DataSource.toDataSource(tapped.absolutePath), playing(player));
        assertEquals(tapped.getTitle(), ((TextView) player.findViewById(R.id.musicName)).getText().toString());
        android.app.Notification playing = Shadows.shadowOf(player.musicService).getLastForegroundNotification();
        assertEquals(tapped.getTitle(), playing.extras.getString(android.app.Notification.EXTRA_TITLE));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(2).absolutePath), playing(player));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(player.getString(R.string.no_next_song), ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(player.musicService.mediaPlayer.isPlaying());
    }

    static MusicPlayerActivity playFirst() {
        AppSettings.deviceSongList = new java.util.ArrayList<>(DataHolder.songList);
        AppSettings.selectedIndex = 0;
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void aSongTappedInTheQueuePlays() {
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.musicPlaylist).performClick();
        android.app.Dialog queue = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView rows = queue.findViewById(R.id.music_rcy);
        LaunchTest.laidOut(rows);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lay_item).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(2).absolutePath), playing(player));
    }

    @Test
    public void theFavouriteToggleAddsAndRemovesTheSong() {
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.favoriteBtn).performClick();
        assertEquals(player.getString(R.string.add_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(1, LitePal.findAll(FaviroteModel.class).size());
        player.findViewById(R.id.favoriteBtn).performClick();
        assertEquals(player.getString(R.string.remove_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(FaviroteModel.class).size());
    }
}
