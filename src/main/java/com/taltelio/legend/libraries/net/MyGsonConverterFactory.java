/*
 * Adapts Gson to Retrofit: request objects become UTF-8 JSON wrapped in a JsonRequestBody, and
 * response bodies are parsed with the Gson type adapter for the declared type. Retrofit asks the
 * factory for a converter per type. Each converter holds that adapter and the shared Gson and does
 * the per-call work.
 */
package com.taltelio.legend.libraries.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义返回解析
 */
class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body gets this content type, whatever the caller declares. The charset below
     * encodes the writer, so the two must agree.
     */
    private static final MediaType mediaType =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset charset = Charset.forName("UTF-8");

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        // Checking here lets the converters built later rely on a Gson being present.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MyGsonConverterFactory create() {
        return wrap(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MyGsonConverterFactory wrap(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps generic type arguments, so a List<Foo> parameter gets a list-of-Foo
        // adapter rather than a raw one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>(adapter, gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>(adapter, gson);
    }

    /**
     * 请求数据处理
     */
    private static class MyGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;
        private final Gson gson;

        MyGsonRequestBodyConverter(TypeAdapter<T> adapter, Gson gson) {
            this.adapter = adapter;
            this.gson = gson;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The JSON is written through the okio Buffer's output stream, so the encoded bytes
            // collect in memory.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading
                // the ByteString first could yield partial or no bytes. The JsonRequestBody result
                // is the type Net's interceptor looks for when it re-signs POST bodies.
                jsonWriter.close();
                return JsonRequestBody.of(mediaType, buffer.readByteString());
            } catch (IOException e) {
                // An IOException is printed and not rethrown, so the converter then returns null.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 请求结果解析
     */
    private static class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;
        private final Gson gson;

        MyGsonResponseBodyConverter(TypeAdapter<T> adapter, Gson gson) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // A declared length of zero returns null without parsing, since Gson fails on an empty
            // stream. An unknown length of -1 still goes through the adapter.
            if (value.contentLength() == 0) {
                return null;
            }
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                return adapter.read(jsonReader);
            } finally {
                // Closing in finally releases the body's connection even when the adapter throws
                // on malformed JSON.
                value.close();
            }
        }
    }
}
