package jd.wjlogin_sdk.net;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The request a BaseRequest.Builder builds: posts the body to the url, trying retryCount times
 * (at least once), the later tries on the http fallback when there is one.
 */
public class HttpRequest extends BaseRequest {

    public HttpRequest(Builder builder) {
        super(builder.url, builder.type, builder.params, builder.body, builder.flag,
                builder.retryCount, builder.timeout, builder.mode);
    }

    @Override
    public Pair<Integer, byte[]> execute() throws NetworkException {
        fallbackToHttp();
        IOException failure = null;
        for (int attempt = 0; attempt < Math.max(retryCount, 1); attempt++) {
            try {
                return post(attempt > 0 && fallbackUrl != null ? fallbackUrl : url);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw new NetworkException(failure);
    }

    private Pair<Integer, byte[]> post(String target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : defaultHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body == null ? new byte[0] : body);
            }
            int code = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            return new Pair<>(code, isSuccessCode(code) ? readAll(connection.getInputStream()) : null);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
