package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 可切换的门店；isSelected 为本地的选中状态
 */
public class Shop implements Serializable {
    public int shopId;
    public String shopName;
    public boolean isSelected;
}
