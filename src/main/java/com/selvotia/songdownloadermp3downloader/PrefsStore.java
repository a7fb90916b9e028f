/*
 * Passes the context and store name unchanged to BasePrefsStore and adds no behaviour of its own.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Context;

public class PrefsStore extends BasePrefsStore {
   public PrefsStore(Context context, String name) {
      super(context, name);
   }
}
