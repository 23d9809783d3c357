package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 库存查询结果的一种配件
 */
public class StockInquiryItem implements Serializable {
    public int id;
    public String name;
    public String goodsSn;
    public String format;
    public String stockMeasureUnitStr;
    public String price;
}
