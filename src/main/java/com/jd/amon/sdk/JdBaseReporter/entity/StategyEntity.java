package com.jd.amon.sdk.JdBaseReporter.entity;

/**
 * 服务端下发的某一数据类型的策略：ret 为 "1" 时开启，param 为模块自己的配置 (JSON 文本)
 */
public class StategyEntity {
    public String ret;
    public String rt;
    public String param;
}
