package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 一次打卡的详情（位置为字符串形式的经纬度）
 */
public class AttendWorkInfo implements Serializable {
    public String userName;
    public String userImg;
    public String workTimeStr;
    public String latitude;
    public String longitude;
}
