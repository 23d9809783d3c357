package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 埋点上报的请求体：gzip 压缩后 Base64 编码的埋点数据
 */
public class TrackInfo implements Serializable {
    public String content;
}
