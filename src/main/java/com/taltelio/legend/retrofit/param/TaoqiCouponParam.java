package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.MemberCoupon;

import java.util.List;

/**
 * 确认单的优惠计算/确认请求体：会员卡、券码以及选用的券
 */
public class TaoqiCouponParam {
    public int orderId;
    public int cardId;
    public String couponCode;
    public boolean cardSelected;
    public boolean firstLoad;
    public double totalAmount;
    public Double inputAmount;
    public double discountAmount;
    public double receiveAmount;
    public String code;
    public List<MemberCoupon> guestCoupons;
    public List<MemberCoupon> memberCoupons;

    /**
     * 计算优惠
     */
    public TaoqiCouponParam(boolean cardSelected, int cardId, String couponCode, boolean firstLoad, int orderId,
                            double totalAmount, Double inputAmount, List<MemberCoupon> guestCoupons,
                            List<MemberCoupon> memberCoupons) {
        this.cardSelected = cardSelected;
        this.cardId = cardId;
        this.couponCode = couponCode;
        this.firstLoad = firstLoad;
        this.orderId = orderId;
        this.totalAmount = totalAmount;
        this.inputAmount = inputAmount;
        this.guestCoupons = guestCoupons;
        this.memberCoupons = memberCoupons;
    }

    /**
     * 确认账单/结算；code 为验证码
     */
    public TaoqiCouponParam(int orderId, int cardId, String couponCode, boolean cardSelected, double totalAmount,
                            double discountAmount, List<MemberCoupon> guestCoupons, List<MemberCoupon> memberCoupons,
                            double receiveAmount, String code) {
        this.orderId = orderId;
        this.cardId = cardId;
        this.couponCode = couponCode;
        this.cardSelected = cardSelected;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
        this.guestCoupons = guestCoupons;
        this.memberCoupons = memberCoupons;
        this.receiveAmount = receiveAmount;
        this.code = code;
    }
}
