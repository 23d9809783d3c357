/*
 * POST request whose body is chosen by createBody. When files are present it builds a multipart
 * form holding the parameters and every file input; otherwise it builds a URL-encoded form of the
 * parameters. OkHttpRequest.generateRequest calls createBody, passes the result through wrapBody
 * unchanged, and buildRequest attaches it with post.
 */
package com.qihoo360.homecamera.magichttp.request;

import com.qihoo360.homecamera.magichttp.builder.RequestBuilder;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 提交表单、HTTP请求形式的request，其使用的request为POST请求
 */

public final class FormRequest extends OkHttpRequest {

    private List<RequestBuilder.FileInput> files;

    public FormRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers,
                       List<RequestBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    private void addFormFields(FormBody.Builder builder) {
        // A null or empty map still yields the single field 1=1, so the form body always has a
        // field.
        if (params == null || params.isEmpty()) {
            builder.add("1", "1");
            return;
        }
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Null values are skipped; others are sent as their toString text.
            if (value != null) {
                builder.add(key, value.toString());
            }
        }
    }

    private void addMultipartFields(MultipartBody.Builder builder) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                // Each parameter becomes a form-data part named by its key, created with no
                // content type.
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key).toString()));
            }
        }
    }

    @Override
    protected final Request buildRequest(Request.Builder builder, RequestBody body) {
        return builder.post(body).build();
    }

    @Override
    protected final RequestBody wrapBody(RequestBody body) {
        return body;
    }

    @Override
    protected final RequestBody createBody() {
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            addMultipartFields(builder);
            for (int i = 0; i < files.size(); i++) {
                RequestBuilder.FileInput fileInput = files.get(i);
                String fileName = fileInput.filename;
                // Guesses the MIME type from the file name through the platform file name map;
                // names it does not know fall back to application/octet-stream.
                String fileDataType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
                if (fileDataType == null) {
                    fileDataType = "application/octet-stream";
                }
                RequestBody fileBody = RequestBody.create(MediaType.parse(fileDataType), fileInput.file);
                // Parameters were added before this loop, so they precede the file parts in the
                // body.
                builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
            }
            return builder.build();
        }

        FormBody.Builder builder = new FormBody.Builder();
        addFormFields(builder);
        return builder.build();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());

        // Appends each file input after the base description, separated by two spaces.
        if (files != null) {
            for (RequestBuilder.FileInput file : files) {
                sb.append(file.toString() + "  ");
            }
        }

        return sb.toString();
    }
}
