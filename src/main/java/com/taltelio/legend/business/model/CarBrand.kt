package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 汽车品牌
 */
data class CarBrand(
        var carBrand: String?,
        var logoUrl: String?,
        var carBrandId: Int?
) : Serializable
