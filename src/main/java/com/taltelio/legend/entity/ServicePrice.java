package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 洗车服务的价格；isSelected 为本地的选中状态
 */
public class ServicePrice implements Serializable {
    public int id;
    public String name;
    public float servicePrice;
    public boolean isSelected;

    public ServicePrice() {
    }

    public ServicePrice(int id, float servicePrice) {
        this.id = id;
        this.servicePrice = servicePrice;
    }
}
