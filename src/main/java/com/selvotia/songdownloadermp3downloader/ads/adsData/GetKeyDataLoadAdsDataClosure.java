/*
 * Handles the reply to the ads-key request. A reply with HTTP 200 has a JSON body whose "response"
 * string is decrypted with a fixed key string, and the plaintext goes to GetKeyData.getdata. A
 * failed call or any other status stops the GetKeyData timer through stoptime and logs analytics
 * events. Those events carry the elapsed second count from getSecondset in the event name.
 */
package com.selvotia.songdownloadermp3downloader.ads.adsData;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvotia.songdownloadermp3downloader.AppContextHolder;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.EventLogger;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetKeyDataLoadAdsDataClosure implements Callback<ResponseBody> {
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(th, "t");
        GetKeyData.INSTANCE.stoptime();
        AppContextHolder.getAnalytics().logEvent("GETADSKEY_LOADDATA_ONFAIL", new Bundle());
        FirebaseAnalytics analytics = AppContextHolder.getAnalytics();
        // The second count is appended straight after "TIME", so a failure after 7 counted ticks
        // logs "GETADSKEY_LOADDATA_FAIL_TIME7".
        analytics.logEvent("GETADSKEY_LOADDATA_FAIL_TIME" + GetKeyData.INSTANCE.getSecondset(), new Bundle());
        call.cancel();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(response, "response");
        // Only exactly 200 counts as success. Any other code, including other 2xx codes, takes the
        // not-found branch.
        if (response.code() == 200) {
            AppContextHolder.getAnalytics().logEvent("GETADSKEY_LOADDATA_SUCESS", new Bundle());
            // The loaded flag is set before the body is read, so it stays true even if parsing or
            // decryption below throws.
            GetKeyData.INSTANCE.setIdload(true);
            ResponseBody body = response.body();
            try {
                ResponseBody responseBody = body;
                NullChecks.checkNotNull(responseBody);
                String str = responseBody.string();
                // If the body is not a JSON object, or has no string "response", getString or the
                // constructor throws a JSONException, which is caught below.
                GetKeyData.INSTANCE.getdata(Decryptkey.SecureCompatibleEncryptionExamples.decryptString(new JSONObject(str).getString("response"), "YOUR_DECRYPTION_KEY"));
            } catch (IOException e) {
                // Every catch only prints the stack trace. These paths neither stop the timer nor
                // log an analytics event.
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } catch (InvalidKeySpecException e3) {
                e3.printStackTrace();
            } catch (NoSuchAlgorithmException e4) {
                e4.printStackTrace();
            } catch (BadPaddingException e5) {
                e5.printStackTrace();
            } catch (InvalidKeyException e6) {
                e6.printStackTrace();
            } catch (InvalidAlgorithmParameterException e7) {
                e7.printStackTrace();
            } catch (NoSuchPaddingException e8) {
                e8.printStackTrace();
            } catch (IllegalBlockSizeException e9) {
                e9.printStackTrace();
            }
        } else {
            GetKeyData.INSTANCE.stoptime();
            AppContextHolder.getAnalytics().logEvent("GETADSKEY_LOADDATA_NOTFOUND", new Bundle());
            // Unlike the failure event, this name has an underscore before the count, for example
            // "GETADSKEY_DATA_NOTFOUND_TIME_7". It is also sent through EventLogger rather than
            // logged directly.
            EventLogger.logEvent(AppContextHolder.getAnalytics(), "GETADSKEY_DATA_NOTFOUND_TIME_" + GetKeyData.INSTANCE.getSecondset());
        }
    }
}
