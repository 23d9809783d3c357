package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 车型搜索结果：品牌、车系以及车款
 */
public class SearchCarType implements Serializable {
    public int brandId;
    public String brand;
    public String carLogoUrl;
    public int seriesId;
    public String series;
    public String carName;
    public int gearboxId;
}
