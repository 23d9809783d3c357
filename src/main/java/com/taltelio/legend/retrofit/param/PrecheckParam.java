package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.PreCheckOrder;

import java.util.List;

/**
 * 创建预检单的请求体
 */
public class PrecheckParam {
    public int uid;
    public int cid;
    public int customerCarId;
    public Customer customerCar;
    public List<PreCheckOrder> itemVOList;
}
