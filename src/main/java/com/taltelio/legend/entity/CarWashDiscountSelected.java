package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 洗车单查询可用会员卡的请求体
 */
public class CarWashDiscountSelected implements Serializable {
    public String carLicense;
    public float amount;
    public String guestMobile;
    public int serviceId;
}
