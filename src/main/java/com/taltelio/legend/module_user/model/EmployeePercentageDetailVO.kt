package com.taltelio.legend.module_user.model

import java.io.Serializable

/**
 * 个人提成详情页VO
 */
data class EmployeePercentageDetailVO (
    val repairPerOrderVOList: List<RepairPerDetailVO>,
    val salePerOrderVOList: List<SalePerDetailVO>,
    val receiverPerOrderVOList: List<ServiceAdvisorPerDetailVO>

): Serializable
