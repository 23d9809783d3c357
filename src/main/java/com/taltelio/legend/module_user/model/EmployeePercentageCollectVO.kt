package com.taltelio.legend.module_user.model

import java.io.Serializable

/**
 *
 * -----个人绩提成汇总页VO
 */
data class EmployeePercentageCollectVO(
    val repairPerformanceInfoVOList: List<RepairPerCollectVO>,
    //  配件提成
    val salePerInfoVOList: List<SalePerCollectVO>,
    //  业绩提成
    val receiverPerInfoVOList: List<ServiceAdvisorPerCollectVO>

) : Serializable
