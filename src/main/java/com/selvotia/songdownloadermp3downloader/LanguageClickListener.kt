package com.selvotia.songdownloadermp3downloader

import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity

/** The language screen hears which language the user picked. */
class LanguageClickListener(val activity: LanguageActivity, val id: Int) : AdapterListener {
    /**
     * Only stores the code. Saving and applying it wait for Done (ClickListener3).
     */
    fun onLanguageSelected(code: String) {
        activity.selectedLanguageCode = code
    }
}
