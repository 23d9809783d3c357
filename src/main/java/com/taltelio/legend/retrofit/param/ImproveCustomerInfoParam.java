package com.taltelio.legend.retrofit.param;

/**
 * 完善工单客户信息的请求体
 */
public class ImproveCustomerInfoParam {
    public int orderId;
    public int customerCarId;
    public String carLicense;
    public String vin;
    public String nordarexId;
    public int carBrandId;
    public int carSeriesId;
    public String contactName;
    public String contactMobile;
    public String mileage;
    public String carLicensePicture;
}
