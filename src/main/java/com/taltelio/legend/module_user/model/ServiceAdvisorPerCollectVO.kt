/*
 * Serializable row pairing a car license and model with a text receive count and decimal
 * percentage.
 */
package com.taltelio.legend.module_user.model

import java.io.Serializable
import java.math.BigDecimal

data class ServiceAdvisorPerCollectVO(
    val carLicense: String?,
    val receiveCount: String?,
    val receivePercentage: BigDecimal?,
    val carModel: String?
) : Serializable
