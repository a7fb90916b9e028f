/*
 * Handles the reply to the more-apps list request. Any HTTP reply logs "moreapp_success" and stops
 * the more-app timer. Only a 200 reply with a non-null body and a non-empty "DATA" list adds
 * entries to GetKeyData's shared more-app list. A transport failure logs an event, cancels the
 * call and stops the same timer.
 */
package com.selvotia.songdownloadermp3downloader.ads.adsData;

import android.os.Bundle;

import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.EventLogger;
import com.selvotia.songdownloadermp3downloader.moregetdata.More_app;
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetKeyDataLoadMoredataClosure implements Callback<More_app> {
    @Override
    public void onFailure(Call<More_app> call, Throwable th) {
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(th, "t");
        AppContextHolder.getAnalytics().logEvent("Load_moreapp_onFailure", new Bundle());
        call.cancel();
        GetKeyData.INSTANCE.stoptime_moreapp();
    }

    @Override
    public void onResponse(Call<More_app> call, Response<More_app> response) {
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(response, "response");
        // The success event and the timer stop come before the status check, so they also happen
        // for a 404 or 500 reply.
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "moreapp_success");
        GetKeyData.INSTANCE.stoptime_moreapp();
        if (response.code() == 200) {
            More_app body = response.body();
            if (body != null) {
                List<Moreapp_data> data = body.getData();
                NullChecks.checkNotNull(data);
                if (!data.isEmpty()) {
                    // Entries are appended without clearing first, so each successful reply
                    // lengthens the shared list.
                    GetKeyData.INSTANCE.getMoreapp_list().addAll((Collection) data);
                    int size = GetKeyData.INSTANCE.getMoreapp_list().size();
                    for (int i = 0; i < size; i++) {
                    }
                }
            }
        }
    }
}
