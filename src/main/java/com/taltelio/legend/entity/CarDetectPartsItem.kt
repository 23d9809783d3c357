/*
 * Serializable data record holding a part's name and image together with a damage id, name and
 * value type.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class CarDetectPartsItem(
        val id: Int = 0,
        var name: String? = null,
        var imageUrl: String? = null,
        var damageId: Int = 0,
        var damageName: String? = null,

        var valueType: String? = null
) : Serializable
