package com.taltelio.legend.jd_oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taltelio.legend.libraries.net.Net;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads files to the object storage, each under a bucket and a key: an HTTP PUT of the file to
 * oss/{bucket}/{key} on the app's server. Uploads run one after another off the main thread.
 */
public class JDOSSUtils {
    private static JDOSSUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized JDOSSUtils init(Context context) {
        if (instance == null) {
            instance = new JDOSSUtils();
        }
        return instance;
    }

    public static JDOSSUtils getInstance(Context context) {
        return init(context);
    }

    public void upload(String bucket, String key, String filePath, OnUploadListener listener) {
        upload(bucket, key, filePath, listener, false);
    }

    /** With needDeleteFile, the local file is deleted once uploaded. */
    public void upload(final String bucket, final String key, final String filePath,
                       final OnUploadListener listener, final boolean needDeleteFile) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(filePath);
                try {
                    Request request = new Request.Builder()
                            .url(Net.getBaseUrl().replaceAll("/+$", "") + "/oss/" + bucket + "/" + key)
                            .put(new ProgressBody(file, listener))
                            .build();
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("upload failed: HTTP " + response.code());
                        }
                    }
                    if (needDeleteFile) {
                        file.delete();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadSuccess();
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadFail(e);
                        }
                    });
                }
            }
        });
    }

    public void uploadFile(String bucket, String key, String filePath, OnUploadListener listener) {
        upload(bucket, key, filePath, listener);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The file's bytes, reporting to the listener as they are written. */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final OnUploadListener listener;

        ProgressBody(File file, OnUploadListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    final long current = written;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadProgress(current, total);
                        }
                    });
                }
            }
        }
    }
}
