package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 提交的一项车况检测：部位或设备、类型（CarDetectItemType）、损伤程度以及照片
 */
data class CarDetectParamItem(
        var id: Int = 0,
        var name: String? = null,
        var itemType: Int = 0,
        var damageId: Int = 0,
        var damageName: String? = null,
        var valueType: String? = null,
        var imageUrl: String? = null
) : Serializable
