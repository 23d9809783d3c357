package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡详情：余额、累计充值、积分，以及服务/配件的折扣；
 * 嵌套类也是会员的计次卡套餐（AccountCombo）和优惠券（MemberCoupon）
 */
public class MemberCard implements Serializable {
    public String amount;
    public String accumulated;
    public String levelCount;
    public boolean isPartDiscount;
    public String discountType;
    public String discount;
    public String cardEffectiveTimeStr;
    public String memberRange;
    public List<CardService> cardServiceRelVOList;
    public List<CardGoods> cardGoodsRelVOList;

    /**
     * 某类服务的折扣
     */
    public static class CardService implements Serializable {
        public String serviceCatName;
        public String discountBuffer;
    }

    /**
     * 某类配件的折扣
     */
    public static class CardGoods implements Serializable {
        public String goodsCatName;
        public String discountBuffer;
    }

    /**
     * 计次卡套餐
     */
    public static class AccountCombo implements Serializable {
        public String comboName;
        public String cardEffectiveTimeStr;
        public List<ComboService> accountComboServiceVOList;
    }

    /**
     * 套餐中的一项服务及剩余次数
     */
    public static class ComboService implements Serializable {
        public String comboServiceName;
        public String remainCount;
        public String relUnit;
    }

    /**
     * 优惠券；couponType 0/1/2 为券的类型
     */
    public static class MemberCoupon implements Serializable {
        public int couponType;
        public String serviceName;
        public String serviceCount;
        public String effectiveDateTimeStr;
        public String useRange;
    }
}
