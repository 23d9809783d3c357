package com.taltelio.legend.libraries.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class UnzippingInterceptorTest {

    @Test
    public void gzippedBodyIsReadAsPlainText() throws Exception {
        String json = "{\"success\":true,\"data\":\"gzip\"}";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, zipped.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zipped.toByteArray());
            }
        });
        server.start();
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.networkInterceptors().add(new UnzippingInterceptor());
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api")
                    .header("Accept-Encoding", "gzip")
                    .build();
            try (Response response = builder.build().newCall(request).execute()) {
                assertEquals(json, response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }
}
