package com.selvotia.songdownloadermp3downloader;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens; each screen applies the saved language itself (LocaleHelper.setLocale). */
public class BaseActivity extends AppCompatActivity {
}
