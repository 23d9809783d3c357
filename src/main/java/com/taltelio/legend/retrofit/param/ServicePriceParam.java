package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.ServicePrice;

import java.util.List;

/**
 * 保存洗车服务价格的请求体
 */
public class ServicePriceParam {
    public List<ServicePrice> servicePriceList;

    public ServicePriceParam(List<ServicePrice> servicePriceList) {
        this.servicePriceList = servicePriceList;
    }
}
