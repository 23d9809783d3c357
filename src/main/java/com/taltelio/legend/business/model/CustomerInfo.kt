/*
 * Serializable holder of a nullable exist flag, a required car id and a licence string.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

data class CustomerInfo(
    var exist: Boolean?,
    var carId: Int,
    var license: String?
) : Serializable
