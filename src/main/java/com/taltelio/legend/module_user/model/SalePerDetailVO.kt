package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 配件绩效提成详情页VO
 * 配件提成
 * 物料名称
 * 提成比例
 * 配件数量
 * 审核通过时间
 */
data class SalePerDetailVO(
    val carLicense: String?,
    val partsName: String?,
    val partsPercentage: BigDecimal?,
    val partsCount: String?,
    val confirmBillTime: String?
): Serializable
