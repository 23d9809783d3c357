package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单详情。orderTag 为工单类型（见 OrderTag），payStatus 为结算状态（见 PayStatus）；
 * isShowWX / isShowXG / isShowJS 为是否显示无效、修改、结算按钮；isSelfShop 为 "0" 时是本店工单
 */
public class OrderInfo implements Serializable {
    public int id;
    public String orderSn;
    public String jdOrderSn;
    public String shopName;
    public String isSelfShop;
    public String gmtCreateStr;
    public int orderTag;
    public String orderTagName;
    public String orderStatusClientName;
    public int payStatus;
    public String carLicense;
    public String vin;
    public String carInfo;
    public String imgUrl;
    public String contactName;
    public String contactMobile;
    public String receiverName;
    public String postscript;
    public String contentImage;
    public boolean isShowWX;
    public boolean isShowXG;
    public boolean isShowJS;
    public String showText;
    public String isShowDebit;
    public double orderAmount;
    public double downPayment;
    public double payAmount;
    public double paidAmount;
    public double badAmount;
    public List<OrderServicesDTO> orderServicesDTOList;
    public List<OrderGoodsDTO> orderGoodsDTOList;
    public List<OrderGoodsDTO> orderVirtualGoodsDTOList;
    public List<OrderServicesDTO> otherOrderServicesDTOList;
    public List<HistoryPayment> historyPaymentList;

    /**
     * 一笔历史收款
     */
    public static class HistoryPayment implements Serializable {
        public String name;
        public double amount;
        public String gmtCreateStr;
        public String operatorName;
    }
}
