package com.taltelio.legend.jd_oss;

/**
 * The course of one file upload; every call comes on the main thread.
 */
public interface OnUploadListener {
    void onUploadSuccess();

    void onUploadFail(Exception e);

    void onUploadProgress(long currentSize, long totalSize);
}
