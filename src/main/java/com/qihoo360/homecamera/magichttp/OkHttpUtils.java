/*
 * Holds one lazily created OkHttpClient and hands out a new RequestBuilder on each newRequest
 * call. The client is built once, in the private constructor, from a builder passed through an
 * instrumentation helper.
 */
package com.qihoo360.homecamera.magichttp;

import android.os.Handler;
import android.os.Looper;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.qihoo360.homecamera.magichttp.builder.RequestBuilder;
import com.qihoo360.homecamera.magichttp.log.HttpLogger;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private OkHttpClient client;
    private static OkHttpUtils instance;

    private OkHttpUtils() {
        OkHttpClient.Builder builder = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder());

        Handler mHandler = new Handler(Looper.getMainLooper());
        HttpLogger.debug("OkHttpUtils CookieJar...");
        client = builder.build();

    }


    /**
     * @return the request holder instance
     */
    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }


    /**
     * @return the shared instance
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                // Checked again under the class lock so that concurrent first calls create only
                // one instance.
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same client on every call, so all callers share its connection pool and
     * dispatcher.
     */
    public final OkHttpClient getClient() {
        return client;
    }

}
