package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新建服务的请求体；serviceGoodsSuiteParamList 为服务所含的配件
 */
public class FastOrderServer implements Serializable {
    public String name;
    public String serviceSn;
    public int categoryId;
    public String categoryName;
    public String carLevelName;
    public double servicePrice;
    public List<ServiceGoods> serviceGoodsSuiteParamList;
}
