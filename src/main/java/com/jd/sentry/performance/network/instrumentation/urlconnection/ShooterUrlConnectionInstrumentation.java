package com.jd.sentry.performance.network.instrumentation.urlconnection;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.ActionDataReporter;
import com.jd.sentry.performance.network.instrumentation.TransactionData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection 请求监控：openConnection 返回一个转发给原连接的连接，
 * 第一次取得响应 (状态码或输入流) 或失败时把请求交给 ActionDataReporter
 */
public final class ShooterUrlConnectionInstrumentation {

    private ShooterUrlConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        if (connection instanceof HttpURLConnection && Sentry.getSentryConfig().isEnableNetworkInstrument()) {
            return new ShooterHttpURLConnection((HttpURLConnection) connection);
        }
        return connection;
    }

    static final class ShooterHttpURLConnection extends HttpURLConnection {
        private final HttpURLConnection delegate;
        private TransactionData data;
        private boolean reported;

        ShooterHttpURLConnection(HttpURLConnection delegate) {
            super(delegate.getURL());
            this.delegate = delegate;
        }

        private TransactionData data() {
            if (data == null) {
                data = new TransactionData(delegate.getURL().toString(), delegate.getRequestMethod());
            }
            return data;
        }

        private synchronized void reportResponse(int code) {
            if (!reported) {
                reported = true;
                data().end(code, delegate.getContentType(), delegate.getContentLength());
                ActionDataReporter.report(data());
            }
        }

        private synchronized void reportFailure(IOException e) {
            if (!reported) {
                reported = true;
                data().fail(e);
                ActionDataReporter.reportException(data());
            }
        }

        @Override
        public void connect() throws IOException {
            data();
            try {
                delegate.connect();
            } catch (IOException e) {
                reportFailure(e);
                throw e;
            }
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            data();
            try {
                return delegate.getOutputStream();
            } catch (IOException e) {
                reportFailure(e);
                throw e;
            }
        }

        @Override
        public int getResponseCode() throws IOException {
            data();
            try {
                int code = delegate.getResponseCode();
                reportResponse(code);
                return code;
            } catch (IOException e) {
                reportFailure(e);
                throw e;
            }
        }

        @Override
        public InputStream getInputStream() throws IOException {
            data();
            try {
                reportResponse(delegate.getResponseCode());
                return delegate.getInputStream();
            } catch (IOException e) {
                reportFailure(e);
                throw e;
            }
        }

        @Override
        public InputStream getErrorStream() {
            return delegate.getErrorStream();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return delegate.getResponseMessage();
        }

        @Override
        public void disconnect() {
            delegate.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return delegate.usingProxy();
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            delegate.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return delegate.getRequestMethod();
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            delegate.setDoOutput(doOutput);
        }

        @Override
        public void setDoInput(boolean doInput) {
            delegate.setDoInput(doInput);
        }

        @Override
        public void setUseCaches(boolean useCaches) {
            delegate.setUseCaches(useCaches);
        }

        @Override
        public void setConnectTimeout(int timeout) {
            delegate.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            delegate.setReadTimeout(timeout);
        }

        @Override
        public void setInstanceFollowRedirects(boolean followRedirects) {
            delegate.setInstanceFollowRedirects(followRedirects);
        }

        @Override
        public boolean getInstanceFollowRedirects() {
            return delegate.getInstanceFollowRedirects();
        }

        @Override
        public void setFixedLengthStreamingMode(int contentLength) {
            delegate.setFixedLengthStreamingMode(contentLength);
        }

        @Override
        public void setFixedLengthStreamingMode(long contentLength) {
            delegate.setFixedLengthStreamingMode(contentLength);
        }

        @Override
        public void setChunkedStreamingMode(int chunklen) {
            delegate.setChunkedStreamingMode(chunklen);
        }

        @Override
        public void setRequestProperty(String key, String value) {
            delegate.setRequestProperty(key, value);
        }

        @Override
        public void addRequestProperty(String key, String value) {
            delegate.addRequestProperty(key, value);
        }

        @Override
        public String getHeaderField(String name) {
            return delegate.getHeaderField(name);
        }

        @Override
        public String getContentType() {
            return delegate.getContentType();
        }

        @Override
        public int getContentLength() {
            return delegate.getContentLength();
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            return delegate.getHeaderFields();
        }

        @Override
        public String getHeaderField(int n) {
            return delegate.getHeaderField(n);
        }

        @Override
        public String getHeaderFieldKey(int n) {
            return delegate.getHeaderFieldKey(n);
        }

        @Override
        public String getRequestProperty(String key) {
            return delegate.getRequestProperty(key);
        }

        @Override
        public Map<String, List<String>> getRequestProperties() {
            return delegate.getRequestProperties();
        }

        @Override
        public boolean getDoOutput() {
            return delegate.getDoOutput();
        }
    }
}
