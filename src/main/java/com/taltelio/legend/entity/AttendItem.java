package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 某天的一次打卡：time 为所在日期（由列表填入），statusStr 为打卡状态
 */
public class AttendItem implements Serializable {
    public String time;
    public String statusStr;
}
