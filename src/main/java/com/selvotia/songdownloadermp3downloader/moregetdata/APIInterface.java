/*
 * Retrofit endpoints relative to the client's base URL: the form-encoded more-apps list request
 * and the online song list.
 */
package com.selvotia.songdownloadermp3downloader.moregetdata;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.selvotia.songdownloadermp3downloader.Data.SongData;
import java.util.List;

public interface APIInterface {
    /**
     * Sends "account_name" as a form field in the POST body, and Gson turns the JSON reply into
     * More_app.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<More_app> getmore_list(@Field("account_name") String str);

    /** The online songs: [{"name": ..., "music": <URL of the audio file>}, ...]. */
    @GET("songs")
    Call<List<SongData>> getSongList();
}
