package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 车型选择列表顶部的热门品牌块
 */
data class HotCarBrandBO(
        var list: MutableList<CarBrandVO>? = null
) : Serializable
