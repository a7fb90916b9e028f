/*
 * Tests the device-music player: the player screen, the music service it binds to, and the other
 * screens and the notification that control it. Each test starts from DeviceMusicTest's three-song
 * device and a shadow media player on which every song lasts 200 s, so a song ends once the main
 * looper's clock passes that time. Most tests call playFirst, which copies the song list into the
 * shared AppSettings queue, selects song 0 and opens the player. They then drive the buttons, the
 * queue dialog, the seek bar, the notification's actions or the audio focus listener. playing
 * checks that the service's player is playing and returns its data source, which the tests compare
 * with paths from AppSettings.deviceSongList.
 */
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
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import com.selvotia.songdownloadermp3downloader.service.MusicService;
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
        // Reuses DeviceMusicTest's setup for the songs and the service, then gives the media
        // player a duration.
        new DeviceMusicTest().deviceWithThreeSongs();
        songsPlay();
    }

    /** Every song lasts 200 s for the host's media player, which answers an idle player's duration as a device does. */
    static void songsPlay() {
        // 200000 is the duration in milliseconds, 200 s, and 0 the preparation delay; the same
        // info is returned for every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        // Only the media player the service holds at this moment gets the "idle" source, so
        // DeviceMusicTest.service must already be set.
        Shadows.shadowOf(DeviceMusicTest.service.mediaPlayer).doSetDataSource(DataSource.toDataSource("idle"));
    }

    /** The player screen, opened by the intent (the launch's own without one), once it has bound to the service. */
    static MusicPlayerActivity open(Intent intent) {
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    static DataSource playing(MusicPlayerActivity player) {
        MediaPlayer media = player.musicService.mediaPlayer;
        // Fails at once if the service's player has stopped, so every caller checks that something
        // is playing as well as which song it is.
        assertTrue(media.isPlaying());
        return Shadows.shadowOf(media).getDataSource();
    }

    @Test
    public void aTappedSongPlaysAndTheControlsMoveThroughTheList() {
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        RecyclerView songs = DeviceMusicTest.list(screen, "songall");
        // Taps the row's lay_item view, not the row itself, at position 1 of the songall list.
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_item).performClick();
        MusicPlayerActivity player = open(Shadows.shadowOf(screen).getNextStartedActivity());
        SongInfo tapped = AppSettings.deviceSongList.get(1);
        assertEquals(DataSource.toDataSource(tapped.absolutePath), playing(player));
        assertEquals(tapped.getTitle(), ((TextView) player.findViewById(R.id.musicName)).getText().toString());
        // The service's foreground notification must name the same song as the screen.
        android.app.Notification playing = Shadows.shadowOf(player.musicService).getLastForegroundNotification();
        assertEquals(tapped.getTitle(), playing.extras.getString(android.app.Notification.EXTRA_TITLE));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(2).absolutePath), playing(player));
        // Song 2 is the last of three, so another next only shows the no-next toast.
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(player.getString(R.string.no_next_song), ShadowToast.getTextOfLatestToast());
        android.widget.ImageView playPause = player.findViewById(R.id.btnPlayPause);
        playPause.performClick();
        assertFalse(player.musicService.mediaPlayer.isPlaying());
        // The button's image is identified by the drawable resource it was created from: the play
        // image while paused, the pause image while playing.
        assertEquals(R.drawable.ic_p_play, Shadows.shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertTrue(player.musicService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_p_pause, Shadows.shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    static MusicPlayerActivity playFirst() {
        // A new ArrayList, so changes made to the player queue leave DataHolder's list as it was.
        AppSettings.deviceSongList = new java.util.ArrayList<>(DataHolder.songList);
        AppSettings.selectedIndex = 0;
        // selectedIndex 0 makes the first song the one that plays.
        return open(null);
    }

    @Test
    public void aSongTappedInTheQueuePlays() {
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.musicPlaylist).performClick();
        android.app.Dialog queue = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The queue opens as a dialog, and its list must be laid out so that row 2 exists.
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
        // The first tap stores one FaviroteModel row in LitePal and the second deletes it, each
        // with its own toast.
        assertEquals(1, LitePal.findAll(FaviroteModel.class).size());
        player.findViewById(R.id.favoriteBtn).performClick();
        assertEquals(player.getString(R.string.remove_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(FaviroteModel.class).size());
    }

    @Test
    public void theNotificationsNextReachesTheServiceAndItsCloseStopsIt() throws Exception {
        MusicPlayerActivity player = playFirst();
        MusicService service = player.musicService;
        android.app.Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        // The test takes action 2 as next and action 3 as close; send fires each PendingIntent as
        // a tap on the notification would, and the idle delivers it to the service.
        shown.actions[2].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(1).absolutePath), playing(player));
        shown.actions[3].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertFalse(service.mediaPlayer.isPlaying());
        // Close stops playback, the service stops itself, the player screen finishes, and no
        // notification is left posted.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
        assertTrue(player.isFinishing());
        assertEquals(0, Shadows.shadowOf((android.app.NotificationManager) service.getSystemService("notification")).size());
    }

    @Test
    public void shuffleAndSeekReachTheServiceAndTheShuffleOrderFollowsThePlaylist() {
        playFirst();
        // a second player screen hands its playlist over again
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.imgShuffle).performClick();
        assertTrue(player.findViewById(R.id.imgShuffle).isActivated());
        assertTrue(player.musicService.shuffleEnabled);
        java.util.List<Integer> order = new java.util.ArrayList<>(player.musicService.getShuffleOrder());
        java.util.Collections.sort(order);
        // Sorted, the shuffle order must be 0, 1, 2, so it holds each of the three playlist
        // positions once.
        assertEquals(java.util.Arrays.asList(0, 1, 2), order);
        android.widget.SeekBar seek = player.findViewById(R.id.seekBar);
        android.widget.SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(seek).getOnSeekBarChangeListener();
        // The bar's own listener is called around setProgress, start then stop, as a touch drag
        // would call it.
        drag.onStartTrackingTouch(seek);
        seek.setProgress(seek.getMax() / 2);
        drag.onStopTrackingTouch(seek);
        ShadowLooper.idleMainLooper();
        // The position matches half the bar's maximum, so the drag reached the player as a seek on
        // the same millisecond scale.
        assertEquals(seek.getMax() / 2, player.musicService.mediaPlayer.getCurrentPosition());
        // the songs follow the shuffle order, here 2, 0, 1: the playing song 0 ends, and 1 follows it as the last
        java.util.List<Integer> shuffled = player.musicService.getShuffleOrder();
        // getShuffleOrder returns the service's live list, which the test rewrites in place to fix
        // the order.
        shuffled.clear();
        shuffled.addAll(java.util.Arrays.asList(2, 0, 1));
        // Playback stands halfway through the 200 s song, so 101 s more pass its end, and
        // completion moves to the song after 0 in the order, which is 1.
        ShadowLooper.idleMainLooper(101, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(1).absolutePath), playing(player));
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(player.getString(R.string.no_next_song), ShadowToast.getTextOfLatestToast());
        // Previous walks the order backwards from 1: first to 0, then to 2, and from 2, the first
        // in the order, it only shows the no-previous toast.
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(0).absolutePath), playing(player));
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(2).absolutePath), playing(player));
        player.findViewById(R.id.btnPrevious).performClick();
        assertEquals(player.getString(R.string.no_previous_song), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSongThatCannotBePlayedShowsAsPaused() {
        SongInfo unreadable = DataHolder.songList.get(1);
        // Setting song 1 as the data source now throws an IOException, so next lands on a song
        // that cannot be loaded.
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.absolutePath), new java.io.IOException("unreadable"));
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.btnNext).performClick();
        assertFalse(player.musicService.mediaPlayer.isPlaying());
        // The screen still shows the failed song's title with the play image, and the notification
        // keeps that title with the play icon on action 1.
        assertEquals(unreadable.getTitle(), ((TextView) player.findViewById(R.id.musicName)).getText().toString());
        assertEquals(R.drawable.ic_p_play, Shadows.shadowOf(((android.widget.ImageView) player.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId());
        android.app.Notification shown = Shadows.shadowOf(player.musicService).getLastForegroundNotification();
        assertEquals(unreadable.getTitle(), shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_noti_play, shown.actions[1].getIcon().getResId());
    }

    @Test
    public void theDeviceMusicScreensMiniPlayerFollowsTheService() {
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.btnNext).performClick();
        // The device screen is opened after the player has moved to song 1, so its mini player
        // must show that song.
        StorageMusicActivity screen = Robolectric.buildActivity(StorageMusicActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View mini = screen.findViewById(R.id.layMusicPlaying);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals(AppSettings.deviceSongList.get(1).getTitle(), ((TextView) screen.findViewById(R.id.tvSong)).getText().toString());
        android.widget.ImageView play = screen.findViewById(R.id.ivPlay);
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(player.musicService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_p_play, Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        mini.performClick();
        // Tapping the mini player reopens the player screen and leaves selectedIndex at the
        // playing song, 1.
        assertEquals(MusicPlayerActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppSettings.selectedIndex);
        // The close icon hides the mini player again.
        screen.findViewById(R.id.ivMusicClose).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, mini.getVisibility());
    }

    @Test
    public void theMoreMenuShowsThePlayingSongsProperties() {
        MusicPlayerActivity player = playFirst();
        player.findViewById(R.id.btnNext).performClick();
        player.findViewById(R.id.ivMore).performClick();
        // The more menu opens as a PopupWindow; its properties entry opens a dialog about the
        // playing song.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_propety).performClick();
        android.app.Dialog properties = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(AppSettings.deviceSongList.get(1).getTitle(), ((TextView) properties.findViewById(R.id.titleText)).getText().toString());
        // The dialog's artistText field carries the song's path.
        assertEquals(AppSettings.deviceSongList.get(1).getPath(), ((TextView) properties.findViewById(R.id.artistText)).getText().toString());
    }

    @Test
    public void aFinishedSongGivesWayToTheNextAndLosingTheAudioFocusPauses() {
        MusicPlayerActivity player = playFirst();
        // 201 s outlasts the 200 s first song, so the service has moved on to song 1.
        ShadowLooper.idleMainLooper(201, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(DataSource.toDataSource(AppSettings.deviceSongList.get(1).absolutePath), playing(player));
        android.media.AudioManager audio = (android.media.AudioManager) player.getSystemService("audio");
        // Calls the listener of the last focus request, as the system would on a lasting loss of
        // audio focus.
        Shadows.shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.musicService.mediaPlayer.isPlaying());
    }

    @Test
    public void aSongOpenedFromAnotherAppPlays() {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("content://media/external/audio/media/3"), "audio/mpeg");
        // The manifest must declare MusicPlayerActivity as a viewer of audio/mpeg content URIs for
        // this lookup to find it.
        android.content.pm.ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MusicPlayerActivity.class.getName(), handler.activityInfo.name);
        MusicPlayerActivity player = open(view);
        // The content URI is played as the file path that the media store gives for that id, under
        // the file's title.
        assertEquals(DataSource.toDataSource("/sdcard/Download/Cherry.mp3"), playing(player));
        assertEquals("Cherry", ((TextView) player.findViewById(R.id.musicName)).getText().toString());
        // a file that the MediaStore does not know plays from its URI, titled by its name
        android.net.Uri file = android.net.Uri.fromFile(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "Wave Tune.wav"));
        player = open(new Intent(Intent.ACTION_VIEW).setDataAndType(file, "audio/wav"));
        // The data source is the URI itself with the app's context, and the title is the file name
        // without its extension.
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), file), playing(player));
        assertEquals("Wave Tune", ((TextView) player.findViewById(R.id.musicName)).getText().toString());
    }
}
