package com.taltelio.legend.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 结算时可用的一张券或一个计次卡套餐（isCombo），由 DiscountCouponVO / DiscountComboVO 转换而来；
 * type 为券的类型（1 抵用券、2 折扣券），useCount 为本次使用的次数，isSelected 为是否选用
 */
public class MemberCoupon implements Serializable {
    public boolean isCombo;
    public int comboId;
    public int comboServiceId;
    public int accountCouponId;
    public String couponSn;
    public int type;
    public String name;
    public String explanation;
    public String expireTimeFormat;
    public float couponAmount;
    public float discount;
    public float discountAmount;
    public BigDecimal serviceCount;
    public BigDecimal useCount;
    public String relUnit;
    public int deductType;
    public boolean available;
    public boolean isSelected;
}
