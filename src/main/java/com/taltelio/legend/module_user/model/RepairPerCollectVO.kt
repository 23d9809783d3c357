package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 维修绩效提成汇总页VO
 */
data class RepairPerCollectVO(
    val serverName: String?,
    val fixUpCount: String?,
    val fixUpPercentage: BigDecimal?,
    val serverId: Long?,
    val carLicense: String?
): Serializable
