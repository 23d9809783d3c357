package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 一张可用的优惠券
 */
public class DiscountCouponVO implements Serializable {
    public int accountCouponId;
    public String couponSn;
    public String couponName;
    public int couponType;
    public boolean available;
    public boolean selected;
    public float discount;
    public float couponAmount;
    public float discountAmount;
    public String expireDateStr;
    public String ruleStr;
}
