package com.taltelio.legend.entity;

import com.taltelio.legend.business.model.OssUploadType;

/**
 * 上传的文件类型，对应 OSS 的上传类型
 */
public enum UploadType {
    IMG(OssUploadType.IMG),
    MP3(OssUploadType.MP3),
    MP4(OssUploadType.MP4);

    private final OssUploadType ossType;

    UploadType(OssUploadType ossType) {
        this.ossType = ossType;
    }

    public OssUploadType getOssType() {
        return ossType;
    }
}
