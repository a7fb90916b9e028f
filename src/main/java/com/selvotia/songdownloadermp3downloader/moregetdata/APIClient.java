/*
 * Builds Retrofit clients that convert JSON with Gson over an OkHttp client with one interceptor.
 * The interceptor passes each request on and then reads the whole response body into a string
 * through getResponseString. That string is discarded, and the response is returned unchanged.
 * getClient builds a new OkHttp client and Retrofit instance on every call.
 */
package com.selvotia.songdownloadermp3downloader.moregetdata;

import okio.Buffer;
import okio.BufferedSource;
import com.selvotia.songdownloadermp3downloader.NullChecks;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class APIClient {
    public static final APIClient INSTANCE = new APIClient();

    private APIClient() {
    }

    public final Retrofit getClient(String str) {
        OkHttpClient build = new OkHttpClient.Builder().addInterceptor(APIClient::interceptResponse).build();
        // Retrofit requires the base URL to end in "/" for the relative paths in APIInterface to
        // resolve.
        Retrofit build2 = new Retrofit.Builder().baseUrl(str).addConverterFactory(GsonConverterFactory.create()).client(build).build();
        NullChecks.checkNotNullExpressionValue(build2, "build(...)");
        return build2;
    }

    private static final Response interceptResponse(Interceptor.Chain chain) throws IOException {
        NullChecks.checkNotNullParameter(chain, "chain");
        Response proceed = chain.proceed(chain.request());
        // The returned text is ignored. The call only makes the whole body buffered before
        // Retrofit reads it.
        INSTANCE.getResponseString(proceed);
        return proceed;
    }

    public final String getResponseString(Response response) {
        NullChecks.checkNotNullParameter(response, "response");
        ResponseBody body = response.body();
        NullChecks.checkNotNull(body);
        BufferedSource source = body.source();
        try {
            // Asking for Long.MAX_VALUE bytes buffers until the end of the stream. If an
            // IOException occurs it is printed, and whatever was already buffered is still read.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();
        Charset forName = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        // The content type's charset is used when it names one, otherwise UTF-8. So the null
        // branch below returns " " only if a charset lookup yields null.
        if (contentType != null) {
            forName = contentType.charset(Charset.forName("UTF-8"));
        }
        Charset charset = forName;
        if (charset == null) {
            return " ";
        }
        // Reading from a clone leaves the source buffer unconsumed, so the Gson converter still
        // sees the full body.
        return buffer.clone().readString(charset);
    }
}
