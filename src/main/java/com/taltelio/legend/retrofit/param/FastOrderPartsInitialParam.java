package com.taltelio.legend.retrofit.param;

import com.taltelio.legend.entity.GoodsSimpleDTOS;

import java.util.List;

/**
 * 选好配件后校验配件的请求体
 */
public class FastOrderPartsInitialParam {
    public List<GoodsSimpleDTOS> goodsSimpleDTOS;
}
