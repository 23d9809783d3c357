package com.taltelio.legend.business.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 配件库存
 */
data class GoodsStockInfo(
        var id: Int? = null,
        var stock: BigDecimal? = null
) : Serializable
