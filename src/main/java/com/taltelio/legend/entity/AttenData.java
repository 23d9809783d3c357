package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 打卡记录
 */
public class AttenData implements Serializable {
    public String statusStr;
    public String rightTime;
    public String leftTime;
}
