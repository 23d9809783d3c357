package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 汽车品牌
 */
data class CarBrandVO(
        val id: Int?,
        val logo: String?,
        val level: String?,
        val gearboxId: Int?,
        val carName: String?,
        val type: Boolean?,
        val firstWord: String?
) : Serializable
