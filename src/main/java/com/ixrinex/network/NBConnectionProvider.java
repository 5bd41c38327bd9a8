/*
 * Builds the Retrofit service proxy that the activities use for API calls. Each instance creates
 * its own OkHttp client with an interceptor that rewrites every outgoing request. The interceptor
 * adds a JSON Accept header, adds auth headers when the encrypted preferences mark the user as
 * signed in, and picks a Cache-Control header based on connectivity. Gson parses the responses,
 * with Date fields handled by UTCDateTypeAdapter. Callers take the proxy from getTService once the
 * constructor returns.
 */
package com.ixrinex.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.NApplication;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.utility.NetworkHelper;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NBConnectionProvider {

    private NBConnectionService mTService;
    /**
     * Opened with the same encryption password the activities use, so the "auth", "token" and
     * "authKey" values they store after login are the ones read here.
     */
    private Pref pref = new Pref.Builder(NApplication.applicationContext).withEncryptionPassword(ClientConfigs.encrypt_code).build();
    private Retrofit mRetrofitClient;


    public NBConnectionProvider() {


        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("Accept", "application/json");


                // Read on every request rather than once, so a login takes effect on the next call
                // without rebuilding the client.
                if (pref.getBoolean("auth", false)) {
                    requestBuilder.addHeader("token", "NO " + pref.getString("token", "nono"));
                    requestBuilder.addHeader("authKey", pref.getString("authKey", "nono"));
                }

                int maxAge = 60; // read from cache for 1 minute
                // 60 * 60 * 24 * 28 = 2,419,200 seconds.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                // When online, a cached answer up to 60 seconds old is acceptable. When offline,
                // only-if-cached asks for a cached answer even if it is up to 28 days stale.
                if (NetworkHelper.isConnected(NApplication.applicationContext)) {
                    requestBuilder.addHeader("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    requestBuilder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }
                // Carries the original method and body over to the rebuilt request, so POST bodies
                // are not lost when headers are added.
                requestBuilder.method(request.method(), request.body());

                return chain.proceed(requestBuilder.build());
            }

        });

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
                .create();

        mRetrofitClient = new Retrofit.Builder()
                .baseUrl(ClientConfigs.REST_API_BASE_URL)

                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        mTService = mRetrofitClient.create(NBConnectionService.class);

    }

    public NBConnectionService getTService() {
        return mTService;
    }

    public Retrofit getRetrofitClient() {
        return mRetrofitClient;
    }

}
