package com.taltelio.legend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 库存查询的筛选项：配件品牌、零库存范围和上架状态
 */
public class StockInquiry implements Serializable {
    public List<StockInquiryScreen> goodsBrandVOList;
    public List<StockInquiryScreen> zeroStockRangeVOList;
    public List<StockInquiryScreen> onsaleStatusVOList;

    /**
     * 一个筛选项；isSelected 为本地的选中状态
     */
    public static class StockInquiryScreen implements Serializable {
        public Integer id;
        public String name;
        public boolean isSelected;
    }
}
