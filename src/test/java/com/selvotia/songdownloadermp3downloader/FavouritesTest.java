/*
 * Tests the favourites flow under Robolectric: FaviroteModel rows saved through LitePal are listed
 * by FavoriteActivity, which the home screen opens, and are played by FavMusicPlayerActivity. Each
 * favourite points at a real WAV file in the rule's temporary folder so ExoPlayer can play it
 * through to the end. playUntil advances the main looper while real time passes, and the list is
 * read again after a restart to show that a deletion is picked up.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saves a favourite whose id fills both of the first two arguments, with a WAV named after the
     * title that StatusVideoTest.wav creates in the temporary folder.
     */
    void favourite(long id, String title) throws Exception {
        String path = StatusVideoTest.wav(folder, title + ".wav").getPath();
        new FaviroteModel(id, id, "Night", path, title, "Ann", 200000, 0, 3000, null).save();
    }

    /** Lets ExoPlayer play: its playback thread schedules its work by the host's clock. */
    static void playUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms of looper time and 5 ms of real sleep, about 5 s of
        // looper time and at least 2.5 s of real time, before the final check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // Checked again after the loop so that a timeout fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView list(FavoriteActivity screen) {
        // Idles first so that data loaded after the screen starts reaches the list before it is
        // laid out.
        ShadowLooper.idleMainLooper();
        return LaunchTest.laidOut(screen.findViewById(R.id.musicRcy));
    }

    @Test
    public void theSavedFavouritesAreListedAndATapOpensTheirPlayer() throws Exception {
        favourite(1, "Blue Moon");
        favourite(2, "Cherry");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.favoriteBtn).performClick();
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView favourites = list(controller.get());
        assertEquals(2, favourites.getAdapter().getItemCount());
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_item).performClick();
        Intent open = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FavMusicPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The tap fills AppSettings.favoriteList with both favourites and passes the tapped index,
        // 0, as "position".
        assertEquals(2, AppSettings.favoriteList.size());
        assertEquals(0, open.getIntExtra("position", -1));
        FavMusicPlayerActivity player = Robolectric.buildActivity(FavMusicPlayerActivity.class, open).setup().get();
        // the second favourite follows the first, and the screen closes after it
        playUntil(player::isFinishing);
        assertEquals("Cherry", ((TextView) player.findViewById(R.id.titleText)).getText().toString());
        assertEquals(500, ((android.widget.SeekBar) player.findViewById(R.id.seekBar)).getMax());
        assertEquals(View.GONE, player.findViewById(R.id.loadingView).getVisibility());
        // On the last favourite, Next only shows the no_next_song toast.
        player.findViewById(R.id.nextButton).performClick();
        assertEquals(player.getString(R.string.no_next_song), ShadowToast.getTextOfLatestToast());
        // Pause clears playWhenReady and swaps in the play button. Play sets it back and swaps the
        // buttons again.
        player.findViewById(R.id.pauseButton).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.playButton).getVisibility());
        assertFalse(player.player.getPlayWhenReady());
        player.findViewById(R.id.playButton).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.pauseButton).getVisibility());
        assertTrue(player.player.getPlayWhenReady());

        // The second favourite is deleted straight through LitePal while the screen is in the back
        // stack. After a full pause, stop, restart and resume cycle, the list shows one row, so
        // the screen reloads its favourites on the way back.
        LitePal.delete(FaviroteModel.class, 2);
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void noFavouritesShowTheEmptyView() {
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.musicRcy).getVisibility());
    }
}
