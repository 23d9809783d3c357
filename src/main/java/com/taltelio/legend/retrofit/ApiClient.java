package com.taltelio.legend.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.libraries.net.Net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the callback-style services (ApiService's interfaces, AccountApi, ArchivesApiService)
 * against the app's API host, with Net's client (its headers, cookies and signing).
 */
public class ApiClient {
    private static Retrofit retrofit;
    private static String host;

    public static <T> T create(Class<T> service) {
        String hostUrl = MyApplicationLike.getHostUrlValue();
        // The host is a setting: a change of it rebuilds the Retrofit.
        if (retrofit == null || !hostUrl.equals(host)) {
            host = hostUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(hostUrl)
                    .client(Net.buildClient(false))
                    .addConverterFactory(GsonConverterFactory.create())
                    // The callbacks fill views: they run on the main thread on any platform.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(service);
    }
}
