package com.weltetia.lib.light_http_toolkit.http;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A POST to the SDK host: the function id names the path, the body is sent as text. It runs on a
 * background thread and the callback hears the answer on the main thread.
 */
public class HttpRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String functionId = "";
    private String body = "";
    private RequestCallback callback;

    /** Sets the function id, the path under the host that the request posts to. */
    public HttpRequest setFunctionId(String functionId) {
        this.functionId = functionId;
        return this;
    }

    /** Sets the body. */
    public HttpRequest setBody(String body) {
        this.body = body == null ? "" : body;
        return this;
    }

    public HttpRequest setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Sends the request. */
    public void send() {
        final String url = LightHttpToolkit.getHost() + "/" + functionId;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        deliver(null, read(connection.getInputStream()));
                    } else {
                        String content = connection.getErrorStream() == null ? "" : read(connection.getErrorStream());
                        deliver(new IOException("HTTP " + code + " from " + url), content);
                    }
                } catch (Throwable e) {
                    LightHttpToolkit.getLogger().e("request " + url + " failed", e);
                    deliver(e, "");
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void deliver(final Throwable error, final String content) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(content);
                } else {
                    callback.onFailure(error, content);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
