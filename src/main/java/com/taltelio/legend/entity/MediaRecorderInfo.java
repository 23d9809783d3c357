package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 一段录音：文件路径（或上传后的地址）以及时长（秒）
 */
public class MediaRecorderInfo implements Serializable {
    public String path;
    public long time;
}
