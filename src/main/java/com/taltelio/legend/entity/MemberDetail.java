package com.taltelio.legend.entity;

import com.taltelio.legend.business.model.MemberMaintain;

import java.io.Serializable;
import java.util.List;

/**
 * 会员车辆详情：车辆与车主信息、到店与消费统计、保养项目以及会员优惠
 */
public class MemberDetail implements Serializable {
    public int carId;
    public String license;
    public String vin;
    public String engineNo;
    public String carInfo;
    public String customerName;
    public String mobile;
    public String company;
    public String remark;
    public String mileage;
    public String upkeepMileage;
    public String keepupTimeStr;
    public String insuranceCompany;
    public String insuranceTimeStr;
    public String auditingTimeStr;
    public String buyTimeStr;
    public int totalOrderCount;
    public int validOrderCount;
    public int suspendPaymentCount;
    public String recent6MonthAmount;
    public String suspendAmount;
    public boolean hasCompleteModel;
    public boolean updateMileage;
    public boolean hasJYSupport;
    public List<ImageUrl> carImgList;
    public List<MemberMaintain> maintenances;
    public List<CustomerDiscountInfo> customerDiscountInfoList;

    /**
     * 车辆照片
     */
    public static class ImageUrl implements Serializable {
        public String path;
    }

    /**
     * 一位会员（车主或联系人）的会员卡、计次卡套餐和优惠券
     */
    public static class CustomerDiscountInfo implements Serializable {
        public String customerName;
        public String mobile;
        public String cardLevelName;
        public int totalCouponCount;
        public List<MemberCardDiscount> memberCardDiscounts;
        public List<MemberCard.AccountCombo> accountComboVOList;
        public List<MemberCard.MemberCoupon> couponVOList;
    }

    /**
     * 一张会员卡
     */
    public static class MemberCardDiscount implements Serializable {
        public String cardNumber;
        public String typeName;
        public String cardLevelName;
        public double balance;
    }
}
