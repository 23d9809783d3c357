package com.taltelio.legend.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 快速开单可选的服务与配件（推荐/全部服务，热门/门店/货柜配件，以及按名称换取的服务）
 */
public class FastOrderServices implements Serializable {
    public List<FastOrderServicesItem> recommendShopServiceVO;
    public List<FastOrderServicesItem> allShopServiceVO;
    public List<FastOrderServicesItem> hotGoodsVO;
    public List<FastOrderServicesItem> shopGoodsVO;
    public List<FastOrderServicesItem> containerGoodsVo;
    public List<FastOrderServicesItem> convertShopServiceVO;

    /**
     * 一项服务或配件。goodsFrom 为配件来源（1 为货柜），number 为开单数量，stock 为库存；
     * isSelected、isOpen、workerIds/workerName（施工人员）以及备注由本地填写
     */
    public static class FastOrderServicesItem implements Serializable {
        public int id;
        public String name;
        public String firstLetter;
        public String goodsFormat;
        public int goodsFrom;
        public int goodsNum;
        public int suiteNum;
        public double price;
        public double soldPrice;
        public BigDecimal number;
        public BigDecimal stock;
        public String warehouseType;
        public String storehouseNos;
        public int supplierId;
        public String supplierName;
        public String serviceNote;
        public String goodsNote;
        public String workerIds;
        public String workerName;
        public boolean isSelected;
        public boolean isOpen;
    }
}
