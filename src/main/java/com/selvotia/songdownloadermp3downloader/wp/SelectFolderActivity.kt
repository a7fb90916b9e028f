/*
 * Shows the folder-selection screen in the saved language, logs its creation and sets two
 * OpenAppManager flags. Its OK button is handled by ClickHandler2 with code 7. On back press it
 * logs the event and schedules DelayedAction(22) on the main thread after half a second.
 */
package com.selvotia.songdownloadermp3downloader.wp

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.ClickHandler2
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

class SelectFolderActivity : Activity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.isReady()
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        setContentView(R.layout.activity_select_folder)
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "sfolder_act_onCreate")

        // Both flags are set on every creation, before the user can press anything.
        OpenAppManager.isAdDisabled = true
        OpenAppManager.wasShowingAd = true

        (findViewById<View>(R.id.status_saver_folder_ok) as TextView)
            .setOnClickListener(ClickHandler2(this, 7))
    }

    public override fun onBackPressed() {
        // The default handling runs first, so the delayed action fires after this screen has begun
        // closing.
        super.onBackPressed()
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "sfolder_act_onBack")

        val handler = Handler(Looper.getMainLooper())
        val timer = DelayedAction(22)
        // 0.5 seconds times 1000 gives a delay of 500 ms.
        val secondsToShowAd = 0.5
        handler.postDelayed(
            timer,
            (secondsToShowAd * 1000.0).toLong()
        )

    }
}
