package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.activity.FavMusicPlayerActivity;
import com.selvotia.songdownloadermp3downloader.activity.FavoriteActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    static void favourite(long id, String title) {
        new FaviroteModel(id, id, "Night", "/sdcard/Music/" + title + ".mp3", title, "Ann", 200000, 0, 3000, null).save();
    }

    static RecyclerView list(FavoriteActivity screen) {
        ShadowLooper.idleMainLooper();
        return LaunchTest.laidOut(screen.findViewById(R.id.musicRcy));
    }

    @Test
    public void theSavedFavouritesAreListedAndATapOpensTheirPlayer() {
        favourite(1, "Blue Moon");
        favourite(2, "Cherry");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.favoriteBtn).performClick();
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView favourites = list(controller.get());
        assertEquals(2, favourites.getAdapter().getItemCount());
        favourites.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_item).performClick();
        Intent open = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FavMusicPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, AppSettings.favoriteList.size());
        FavMusicPlayerActivity player = Robolectric.buildActivity(FavMusicPlayerActivity.class, open).setup().get();
        assertEquals("Cherry", ((TextView) player.findViewById(R.id.titleText)).getText().toString());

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
