package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 一个已上传的文件：本地路径以及上传后的地址
 */
public class UploadEntity implements Serializable {
    public String filePath;
    public String url;

    public UploadEntity(String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
    }
}
