package com.taltelio.legend.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 新建服务时所含的一种配件及数量
 */
public class ServiceGoods implements Serializable {
    public int goodsId;
    public BigDecimal goodsNumber;
}
