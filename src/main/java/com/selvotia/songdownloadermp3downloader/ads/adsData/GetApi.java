package com.selvotia.songdownloadermp3downloader.ads.adsData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The ads-key config endpoint: posts {"package_name": ...}, answers {"response": <encrypted config>}. */
public interface GetApi {
    @POST("adskey")
    Call<ResponseBody> doGetAppList(@Body RequestBody body);
}
