package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.MemberCoupon;

import java.util.List;

/**
 * 洗车开单的请求体。paymentType：1 普通支付（debitBillFlowBO），2 会员券支付（couponList），3 会员卡支付
 */
public class WashCarParam {
    public String carLicense;
    public String imgUrl;
    public int orderServiceId;
    public float servicePrice;
    public String workerIds;
    public String postscript;
    public int isSign;
    public boolean useCardDiscount;
    public double discountAmount;
    public String cardDiscountReason;
    public Integer cardMemberId;
    public String guestMobile;
    public int paymentType;
    public DebitBillFlowBO debitBillFlowBO;
    public List<MemberCoupon> couponList;

    public void setCoupon(List<MemberCoupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * 普通支付的收款方式
     */
    public static class DebitBillFlowBO {
        public int paymentId;
        public String paymentName;
    }
}
