package com.selvotia.songdownloadermp3downloader.moregetdata;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    @FormUrlEncoded
    @POST("index.php")
    Call<More_app> getmore_list(@Field("account_name") String str);
}
