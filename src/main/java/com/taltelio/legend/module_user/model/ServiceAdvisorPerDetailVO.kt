/*
 * Serializable row for one report date, holding a decimal percentage alongside service, goods and
 * all-items text fields.
 */
package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

data class ServiceAdvisorPerDetailVO(
    val reportDate: String?,
    val receivePercentage: BigDecimal?,
    val serviceItem: String?,
    val goodsItem: String?,
    val allItems: String?
) : Serializable
