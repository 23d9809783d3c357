/*
 * Runs one request synchronously. execute asks the OkHttpRequest for a fresh okhttp Request, logs
 * its method and cookie header, and picks a client. It then blocks until the Response arrives or
 * an IOException is thrown.
 */
package com.qihoo360.homecamera.magichttp.request;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.qihoo360.homecamera.magichttp.OkHttpUtils;
import com.qihoo360.homecamera.magichttp.log.HttpLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求调用，该类的职责是真正的执行请求
 */

public class HttpCall {

    private OkHttpRequest okHttpRequest;

    private OkHttpClient client;
    private Call call;
    private Request request;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;

    public final OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public HttpCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public final Response execute() throws IOException {
        //the process of request
        request = okHttpRequest.generateRequest();
        final Headers headers = request.headers();
        HttpLogger.error(HttpCall.class.getSimpleName(), "the request method :================================>\n"
                + request.method());
        HttpLogger.error(HttpCall.class.getSimpleName(), "the header is :=======================>\n" + headers.get
                ("cookie"));

        // With no positive timeout, the shared client from OkHttpUtils is used as is. Otherwise a
        // derived client gets per-call timeouts, and each unset one defaults to 10,000 ms.
        // Example: readTimeout 30000 with the others at 0 gives 30 s read, 10 s write and 10 s
        // connect.
        if (readTimeout <= 0 && writeTimeout <= 0 && connectTimeout <= 0) {
            client = OkHttpUtils.getInstance().getClient();
        } else {
            // The defaults are written back into the fields, so later calls see them as set.
            readTimeout = readTimeout <= 0 ? 10_000 : readTimeout;
            writeTimeout = writeTimeout <= 0 ? 10_000 : writeTimeout;
            connectTimeout = connectTimeout <= 0 ? 10_000 : connectTimeout;

            client = OkHttpUtils.getInstance().getClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }

        // Created through ShooterOkhttp3Instrumentation rather than client.newCall.
        call = ShooterOkhttp3Instrumentation.newCall(client, request);
        return call.execute();
    }
}
