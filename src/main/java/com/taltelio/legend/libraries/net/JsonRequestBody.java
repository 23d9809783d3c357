package com.taltelio.legend.libraries.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

/**
 * A request body holding the JSON that MyGsonConverterFactory wrote, so that Net's interceptor can
 * read it back to sign it.
 */
public class JsonRequestBody extends RequestBody {
    private final MediaType contentType;
    private final ByteString content;

    private JsonRequestBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static JsonRequestBody of(MediaType contentType, ByteString content) {
        return new JsonRequestBody(contentType, content);
    }

    public String getJson() {
        return content.utf8();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
