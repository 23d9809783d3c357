package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 预约单；status 为预约状态，goodsList/serviceList 为预约的配件和服务
 */
public class Order implements Serializable {
    public int id;
    public String appointSn;
    public String license;
    public String vin;
    public String byName;
    public String carBrand;
    public int carBrandId;
    public String carSeries;
    public int carSeriesId;
    public String importInfo;
    public String customerName;
    public String mobile;
    public String mobileWithAsterisk;
    public String contact;
    public String contactMobile;
    public String appointContent;
    public String appointTimeFormat;
    public String appointTimeStr;
    public double downPayment;
    public double totalPrice;
    public int status;
    public String statusName;
    public List<Good> goodsList;
    public List<Service> serviceList;
}
