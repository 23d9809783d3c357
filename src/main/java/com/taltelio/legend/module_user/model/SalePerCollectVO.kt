package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 配件绩效提成汇总页VO
 * 配件绩效汇总页
 * 前端所需配件提成必要字段
 * 配件物料名称
 * 提成配件总数
 * 配件提成
 * 配件物料id
 */
data class SalePerCollectVO(
    val carLicense: String?,
    val partsName: String?,
    val partsOrderCount: String?,
    val partsPercentage: BigDecimal?,
    val partsId: Long?
): Serializable
