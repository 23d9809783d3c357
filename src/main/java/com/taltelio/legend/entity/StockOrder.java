package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 配件库存详情；carInfoStr 为适用车型，carInfoFirst / carInfoNumStr 为第一个车型和车型数
 */
public class StockOrder implements Serializable {
    public String goodsSn;
    public String name;
    public String format;
    public String stockMeasureUnitStr;
    public String depot;
    public double price;
    public double inventoryPrice;
    public double lastInPrice;
    public String lastInTimeStr;
    public double totalAmount;
    public String carInfoFirst;
    public String carInfoNumStr;
    public String carInfoStr;
}
