package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 确认单的优惠计算结果：可用会员卡、套餐、优惠券以及优惠后的金额
 */
public class ConfirmBillCoupon implements Serializable {
    public DiscountCard discountCard;
    public List<DiscountCard> discountCardVOList;
    public List<DiscountComboVO> discountComboList;
    public List<DiscountCouponVO> discountCouponList;
    public List<DiscountComboVO> guestDiscountComboList;
    public List<DiscountCouponVO> guestDiscountCouponList;
    public String nonAvailableStr;
    public Double discountAmount;
    public double totalDiscountAmount;
    public double receiveAmount;

    /**
     * 会员卡；cardId 为 0 表示没有可用的卡
     */
    public static class DiscountCard implements Serializable {
        public int cardId;
        public String cardNumber;
        public String customerName;
        public String mobile;
        public double balance;
        public String cardTypeDiscountStr;
        public String discountDescription;
        public String nonAvailableStr;
        public boolean available;
        public boolean selected;
    }
}
