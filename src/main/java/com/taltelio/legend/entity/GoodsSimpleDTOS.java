package com.taltelio.legend.entity;

import java.io.Serializable;

/**
 * 校验配件时传的配件 id 与来源
 */
public class GoodsSimpleDTOS implements Serializable {
    public int goodsId;
    public int goodsFrom;
}
