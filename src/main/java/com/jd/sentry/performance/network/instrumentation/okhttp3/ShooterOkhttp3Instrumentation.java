package com.jd.sentry.performance.network.instrumentation.okhttp3;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.ActionDataReporter;
import com.jd.sentry.performance.network.instrumentation.TransactionData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 请求监控：builderInit 给客户端加上监控拦截器，每个请求的耗时、状态码交给 ActionDataReporter
 */
public final class ShooterOkhttp3Instrumentation {
    private static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!Sentry.getSentryConfig().isEnableNetworkInstrument()) {
                return chain.proceed(request);
            }
            TransactionData data = new TransactionData(request.url().toString(), request.method());
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                data.fail(e);
                ActionDataReporter.reportException(data);
                throw e;
            }
            data.end(response.code(), response.header("Content-Type"),
                    response.body() == null ? 0 : response.body().contentLength());
            ActionDataReporter.report(data);
            return response;
        }
    };

    private ShooterOkhttp3Instrumentation() {
    }

    public static OkHttpClient.Builder builderInit(OkHttpClient.Builder builder) {
        if (!builder.interceptors().contains(INTERCEPTOR)) {
            builder.addInterceptor(INTERCEPTOR);
        }
        return builder;
    }

    /**
     * 客户端没有经过 builderInit 时，以加上监控的副本发起请求
     */
    public static Call newCall(OkHttpClient client, Request request) {
        if (!client.interceptors().contains(INTERCEPTOR)) {
            client = builderInit(client.newBuilder()).build();
        }
        return client.newCall(request);
    }
}
