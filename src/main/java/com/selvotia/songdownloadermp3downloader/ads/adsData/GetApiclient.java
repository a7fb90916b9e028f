package com.selvotia.songdownloadermp3downloader.ads.adsData;

import android.preference.PreferenceManager;
import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.R;
import retrofit2.Retrofit;

/** Retrofit for the app's server; its address is the setting "server_url", by default the string resource. */
public final class GetApiclient {
    private GetApiclient() {
    }

    public static String serverUrl() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getString("server_url", App.instance.getString(R.string.server_url));
    }

    public static Retrofit getReportAdsid() {
        return new Retrofit.Builder().baseUrl(serverUrl()).build();
    }
}
