package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 按车型推荐的服务套餐：服务以及所需配件
 */
public class ServicePackageVo implements Serializable {
    public List<FastOrderServices.FastOrderServicesItem> shopServiceInfoList;
    public List<FastOrderServices.FastOrderServicesItem> goodsList;
}
