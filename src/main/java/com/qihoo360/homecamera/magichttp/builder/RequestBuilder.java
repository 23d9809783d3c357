/*
 * Collects a URL and parameters fluently, plus the inherited tag and headers, and turns them into
 * an HttpCall that wraps a FormRequest.
 */
package com.qihoo360.homecamera.magichttp.builder;

import com.qihoo360.homecamera.magichttp.request.FormRequest;
import com.qihoo360.homecamera.magichttp.request.HttpCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于构造请求参数：Url、Params，并生成表单形式的请求
 */

public final class RequestBuilder extends BaseRequestBuilder {

    /**
     * FormRequest builds a multipart body only when this list is non-empty.
     */
    private List<FileInput> files = new ArrayList<FileInput>();

    public final RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public final RequestBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public final HttpCall build() {
        FormRequest formRequest = new FormRequest(url, tag, params, headers, files);
        return new HttpCall(formRequest);
    }

    /**
     * One upload: key names the form field, filename is sent with the part and drives the MIME
     * type guess, and file supplies the bytes.
     */
    public static final class FileInput {
        public String key;
        public String filename;
        public File file;

        @Override
        public final String toString() {
            return "FileInput{" +
                    "key='" + key + '\'' +
                    ", filename='" + filename + '\'' +
                    ", file=" + file +
                    '}';
        }
    }
}
