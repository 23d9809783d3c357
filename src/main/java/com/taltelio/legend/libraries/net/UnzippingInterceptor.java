/*
 * A network interceptor that makes gzip-encoded responses readable by wrapping the body source in
 * a GzipSource; any other response passes through unchanged. Decompression is lazy, so it happens
 * while the caller reads the body.
 */
package com.taltelio.legend.libraries.net;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public class UnzippingInterceptor implements Interceptor {

    // Whether the response body is gzip-encoded
    private boolean isGzipped(Headers headers) {
        // The match is exact and ignores case. An absent header gives null, which counts as not
        // gzipped.
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }

    private Response unzip(Response response) throws IOException {
        if (response.body() == null) {
            return response;
        }

        if (isGzipped(response.headers())) {
            // The decompressed length is unknown, so Content-Length is removed;
            // Content-Encoding stays.
            Long contentLength = -1L;
            // Corrupt gzip data surfaces as an IOException when the body is read, not here.
            GzipSource responseBody = new GzipSource(response.body().source());
            Headers strippedHeaders = response.headers().newBuilder().removeAll("Content-Length").build();

            // A length of -1 tells OkHttp the body size is unknown.
            return response.newBuilder()
                .headers(strippedHeaders)
                .body(new RealResponseBody(response.header("Content-Type"), contentLength, Okio.buffer
                    (responseBody))).build();
        } else {
            return response;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // unzip runs on the response as it comes back from the interceptors added after this one.
        Response response = chain.proceed(originalRequest);

            // Decode gzipped response before returning.
        return unzip(response);
    }
}
