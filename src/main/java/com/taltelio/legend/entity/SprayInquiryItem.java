package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 钣喷施工单列表的一项
 */
public class SprayInquiryItem implements Serializable {
    public int id;
    public String carLicense;
    public String carInfo;
    public String lineName;
    public String currentProcessName;
    public int processStatus;
    public String gmtCreateStr;
}
