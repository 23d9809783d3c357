package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车开单的初始化数据：洗车服务及价格、施工人员、支付方式；
 * isAddPrice 为是否还需先设置洗车价格
 */
public class WashCar implements Serializable {
    public List<ServicePrice> shopServiceInfoList;
    public List<ServicePrice> shopServiceVOList;
    public List<WashCarChoose> shopManagerList;
    public WashCarChoose shopManager;
    public List<WashCarChoose> paymentList;
    public Payment payment;
    public boolean isAddPrice;

    /**
     * 可选的一项（施工人员或支付方式）；isSelected 为本地的选中状态
     */
    public static class WashCarChoose implements Serializable {
        public int id;
        public String name;
        public boolean isSelected;
    }
}
