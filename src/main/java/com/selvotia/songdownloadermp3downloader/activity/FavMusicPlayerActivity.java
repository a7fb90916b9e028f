/*
 * A full-screen player for the favourites list, starting at the intent's "position" extra. Each
 * button and the seek bar gets a listener built from this activity and a case number.
 * playCurrentSong builds a new ExoPlayer for the song at currentIndex and starts the disc
 * animation. After the first song, a daemon thread running FavPlayerRunnable starts. onDestroy
 * interrupts that thread and releases the player.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.Data.FaviroteModel;
import com.selvotia.songdownloadermp3downloader.FavPlayerClickListener;
import com.selvotia.songdownloadermp3downloader.FavPlayerListener;
import com.selvotia.songdownloadermp3downloader.FavPlayerRunnable;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.MiniPlayerBinding;
import com.selvotia.songdownloadermp3downloader.PlayerSeekBarListener;
import java.io.File;

/** Plays the favourites list (AppSettings.favoriteList) from the tapped song on, with ExoPlayer. */
public final class FavMusicPlayerActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public MiniPlayerBinding binding;
    public SimpleExoPlayer player;
    public int currentIndex;
    public boolean isSeeking;
    public ObjectAnimator rotateAnimator;
    public Uri shareUri;
    private Thread progressThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        binding = MiniPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Without the extra, playback starts at index 0. Any value given must be a valid index
        // into AppSettings.favoriteList.
        currentIndex = getIntent().getIntExtra("position", DEFAULT_INDEX);
        binding.pauseButton.setOnClickListener(new FavPlayerClickListener(this, 0));
        binding.playButton.setOnClickListener(new FavPlayerClickListener(this, 1));
        binding.nextButton.setOnClickListener(new FavPlayerClickListener(this, 2));
        binding.previousButton.setOnClickListener(new FavPlayerClickListener(this, 3));
        binding.closeButton.setOnClickListener(new FavPlayerClickListener(this, 4));
        binding.shareButton.setOnClickListener(new FavPlayerClickListener(this, 5));
        binding.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 0));
        // The first song is set up before the progress thread starts, so player and binding
        // already exist when that thread runs.
        playCurrentSong();
        progressThread = new Thread(new FavPlayerRunnable(this, 0));
        progressThread.setDaemon(true);
        progressThread.start();
    }

    /** Plays the favourite at currentIndex from its file, in place of the player of the song before. */
    public void playCurrentSong() {
        FaviroteModel song = (FaviroteModel) AppSettings.favoriteList.get(currentIndex);
        binding.titleText.setText(song.displayName);
        // The pause button is shown and play is hidden because setPlayWhenReady(true) below starts
        // playback as soon as the media is ready.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.pauseButton.setVisibility(View.VISIBLE);
        binding.playButton.setVisibility(View.GONE);
        // The previous player is released before a new one is built, so two songs never play at
        // once. Each song gets a fresh player and its own FavPlayerListener.
        if (player != null) {
            player.release();
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new FavPlayerListener(this));
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(song.path))));
        player.prepare();
        player.setPlayWhenReady(true);
        // setupRotateAnimator builds the animator only on its first call, and later songs reuse
        // the same instance.
        setupRotateAnimator();
        rotateAnimator.start();
    }

    /** The disc turns once in 8 s while a song plays. */
    public void setupRotateAnimator() {
        if (rotateAnimator == null) {
            // A linear 0 to 360 degree turn over 8000 ms, repeated without end, is a steady 45
            // degrees per second.
            rotateAnimator = ObjectAnimator.ofFloat(binding.discImage, View.ROTATION, 0f, 360f).setDuration(8000L);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
    }

    public String formatTime(long millis) {
        return LocaleHelper.formatDuration(millis);
    }

    @Override
    protected void onDestroy() {
        // interrupt only sets the thread's flag or wakes it from sleep or wait. Whether the loop
        // ends depends on FavPlayerRunnable.
        progressThread.interrupt();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
