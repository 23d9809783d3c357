package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单/预约已有的服务和配件
 */
public class ServiceAndGoods implements Serializable {
    public List<FastOrderServices.FastOrderServicesItem> shopServiceInfoList;
    public List<FastOrderServices.FastOrderServicesItem> goodsList;
}
