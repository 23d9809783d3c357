package com.taltelio.legend.retrofit.param;

/**
 * 打卡请求体
 */
public class AttendParam {
    public String latitude;
    public String longitude;
}
