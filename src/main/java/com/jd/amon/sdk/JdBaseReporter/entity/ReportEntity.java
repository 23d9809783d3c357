package com.jd.amon.sdk.JdBaseReporter.entity;

/**
 * 数据库中的一条待上报记录
 */
public class ReportEntity {
    private final String dataId;
    private final String content;

    public ReportEntity(String dataId, String content) {
        this.dataId = dataId;
        this.content = content;
    }

    public String getDataId() {
        return dataId;
    }

    public String getContent() {
        return content;
    }
}
