/*
 * Acts on the language screen's two buttons. Id 0 goes back. Any other id saves
 * selectedLanguageCode to the default preferences, applies it, and then picks the next screen.
 * When removeAddsOrNot is set the screen just closes. Otherwise the first run goes to the intro,
 * and later runs go to the main screen or the permission screen depending on storage permission.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity;
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity;
import com.selvotia.songdownloadermp3downloader.activity.MainActivity;
import com.selvotia.songdownloadermp3downloader.activity.PermissionActivity;

/** The language screen's back (0) and Done (1) buttons. */
public final class ClickListener3 implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int id;

    public ClickListener3(LanguageActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        // Saved before the next screen starts, so a screen that reads LANGUAGE_KEY finds the new
        // code.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(LocaleHelper.LANGUAGE_KEY, activity.selectedLanguageCode).apply();
        LocaleHelper.setLocale(activity, activity.selectedLanguageCode);
        if (AppSettings.removeAddsOrNot) {
            // opened from the settings screen: back there
            activity.finish();
            return;
        }
        Class<?> next;
        // A missing or false introScreenShow means the intro has not been shown; on a first launch
        // the intro opens whatever the permission state.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("introScreenShow", false)) {
            next = IntroActivity.class;
        } else if (activity.hasStoragePermission()) {
            next = MainActivity.class;
        } else {
            next = PermissionActivity.class;
        }
        activity.startActivity(new Intent(activity, next));
        // Finishing here keeps Back on the next screen from returning to the language picker.
        activity.finish();
    }
}
