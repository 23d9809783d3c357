package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 待办/档案列表中的一张工单、预约或回访；payStatus 0 为待结算、1 为挂帐，isSelfShop 为 "0" 时是本店
 */
public class ShopOrderItem implements Serializable {
    public int id;
    public int customerCarId;
    public String carLicense;
    public String carInfo;
    public String contact;
    public String mobile;
    public String shopName;
    public String isSelfShop;
    public String timeStr;
    public int orderTag;
    public String orderStatusClientName;
    public int payStatus;
    public String orderAmount;
    public String payAmount;
    public String signAmount;
    public boolean isVisit;
    public String visitName;
}
