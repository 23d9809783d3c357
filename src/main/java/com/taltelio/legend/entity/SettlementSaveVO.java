package com.taltelio.legend.entity;

import com.taltelio.legend.retrofit.param.TaoqiCouponParam;

/**
 * 挂账结算的请求体：会员卡支付的金额、其余部分的收款方式，以及确认单选用的优惠（couponParam）
 */
public class SettlementSaveVO {
    public int orderId;
    public int cardId;
    public String guestMobile;
    public double cardAmount;
    public double payAmount;
    public int paymentId;
    public String paymentName;
    public TaoqiCouponParam couponParam;
}
