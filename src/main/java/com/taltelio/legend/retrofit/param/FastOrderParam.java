package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.FastOrderServices.FastOrderServicesItem;

import java.util.List;

/**
 * 快速开单的请求体：工单信息、服务、配件以及车辆照片
 */
public class FastOrderParam {
    public OrderInfo orderInfo;
    public List<FastOrderServicesItem> orderServices;
    public List<FastOrderServicesItem> orderGoods;
    public String imgUrl;

    /**
     * 工单信息；id 为修改的工单，appointId 为来源预约
     */
    public static class OrderInfo {
        public int id;
        public int appointId;
        public String carLicense;
        public String vin;
        public String nordarexId;
        public int carBrandId;
        public int carSeriesId;
        public String carName;
        public Integer orderType;
        public String orderTypeName;
        public String customerName;
        public String customerMobile;
        public String mileage;
        public String upkeepMileage;
        public String keepupTimeStr;
        public String faultdescription;
        public String postscript;
    }
}
