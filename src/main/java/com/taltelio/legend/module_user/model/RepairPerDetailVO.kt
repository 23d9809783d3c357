package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 维修绩效提成详情页VO
 */
data class RepairPerDetailVO(
    val orderName: String?,
    val serviceHour: String?,
    val carLicense: String?,
    val fixUpPercentage: BigDecimal?,
    val confirmBillTime: String?
): Serializable
