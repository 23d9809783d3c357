package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.MemberCoupon;

import java.util.List;

/**
 * 洗车单计算会员优惠的请求体
 */
public class WashOrderMemberInfoParam {
    public Integer cardMemberId;
    public String guestMobile;
    public String carLicense;
    public int serviceId;
    public float amount;
    public boolean useCardDiscount;
    public List<MemberCoupon> couponList;

    public WashOrderMemberInfoParam(Integer cardMemberId, String guestMobile, String carLicense, int serviceId,
                                    float amount, boolean useCardDiscount, List<MemberCoupon> couponList) {
        this.cardMemberId = cardMemberId;
        this.guestMobile = guestMobile;
        this.carLicense = carLicense;
        this.serviceId = serviceId;
        this.amount = amount;
        this.useCardDiscount = useCardDiscount;
        this.couponList = couponList;
    }
}
