package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 视频的一种清晰度及其播放地址
 */
public class VideoFormat implements Serializable {
    public String pixelName;
    public String url;
}
