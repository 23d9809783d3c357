package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 客户车辆（车主、车辆、保险、保养信息），也是工单/结算列表中的一行
 * （orderTag、payStatus 等工单字段只在列表中有值）
 */
public class Customer implements Serializable {
    public int id;
    public int carId;
    public int customerCarId;
    public String license;
    public String carLicense;
    public String vin;
    public String carInfo;
    public String carName;
    public int carBrandId;
    public String carBrand;
    public int carSeriesId;
    public String carSeries;
    public String nordarexId;
    public String logoUrl;
    public String byName;

    public String customerName;
    public String mobile;
    public String customerMobile;
    public String contact;
    public String contactMobile;
    public List<Customer> customerContactList;
    /**
     * "0" 表示本店客户
     */
    public String isSelfShop;
    public String repairCount;

    public String mileage;
    public String upkeepMileage;
    public String nextTime;
    public String keepupTimeStr;
    public String buyTimeStr;
    public String insuranceCompany;
    public Integer insuranceId;
    public String insuranceTimeStr;
    /**
     * 图片地址，以 ";" 分隔
     */
    public String imgs;
    public String lastImg;

    public String gmtCreateStr;
    public int orderTag;
    public String orderStatus;
    public String orderStatusClientName;
    public int payStatus;
    public String payStatusName;
    public double orderAmount;
    public double payAmount;
    public double signAmount;
}
