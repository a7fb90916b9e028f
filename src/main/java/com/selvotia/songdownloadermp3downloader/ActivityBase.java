package com.selvotia.songdownloadermp3downloader;

/** The same base screen as BaseActivity, under the name some screens extend. */
public class ActivityBase extends BaseActivity {
}
