package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 车况检测的一种损伤程度；checked 为本地的选中状态
 */
data class CarDetectDamageItem(
        var damageId: Int = 0,
        var damageName: String? = null,
        var valueType: String? = null,
        var checked: Boolean = false
) : Serializable
