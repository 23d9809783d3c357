package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 客户搜索的一条历史记录（本地保存）
 */
public class CustomerSearchData implements Serializable {
    public String license;
    public String customerName;
    public int carId;
    public String isSelfShop;
}
