package com.taltelio.legend.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 调拨入库的一种配件：数量、进价和供应商
 */
public class GoodsBO implements Serializable {
    public int goodsId;
    public BigDecimal goodsCount;
    public double purchasePrice;
    public int supplierId;
}
