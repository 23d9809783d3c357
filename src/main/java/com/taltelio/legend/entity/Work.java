package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 工单（待办列表中的一项，也用来打开客户档案）；orderType 为工单类型，isOvertime 为是否超时
 */
public class Work implements Serializable {
    public int id;
    public int customerCarId;
    public String carLicense;
    public String license;
    public String contactName;
    public String expectedTimeYMD;
    public String orderStatus;
    public int orderType;
    public boolean isOvertime;
}
