/*
 * Shows the continue screen in the saved language, with English as the default. When the button is
 * tapped, proceed picks the next activity from stored preferences and granted permissions, starts
 * it and closes this one. ClickHandler2 with case 1 is what leads to proceed.
 */
package com.selvotia.songdownloadermp3downloader.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.ClickHandler2;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.PermissionHelper;
import com.selvotia.songdownloadermp3downloader.R;

/** After the splash: Continue leads on to the first screen the saved preferences call for. */
public final class ContinueActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout inflates with that language's
        // strings.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        setContentView(R.layout.activity_continue);
        findViewById(R.id.btnContinue).setOnClickListener(new ClickHandler2(this, 1));
    }

    /** The language screen on a first launch, then the intro once, then the permissions, then home. */
    public void proceed() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Class<?> next;
        // Only the presence of the key is checked, so any stored language value moves past this
        // step.
        if (!preferences.contains(LocaleHelper.LANGUAGE_KEY)) {
            next = LanguageActivity.class;
        } else if (!preferences.getBoolean("introScreenShow", false)) {
            next = IntroActivity.class;
        } else if (!hasStoragePermission()) {
            next = PermissionActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        // finish removes this screen, so pressing back in the next screen does not return here.
        finish();
    }

    private boolean hasStoragePermission() {
        // On API 33 and later, images, video and audio reading must each be granted. Earlier
        // versions need both read and write external storage. The helper's results are compared
        // with 0.
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0
                    && PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0
                    && PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0;
        }
        return PermissionHelper.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                && PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
