/*
 * Serializable pre-check option that can nest, because subList holds further options of the same
 * type. Selection state and counters are kept in mutable fields.
 */
package com.taltelio.legend.entity

import java.io.Serializable
import java.util.ArrayList

data class CarPreCheckOption(
        var id: Int? = null,
        var itemName: String = "",
        var subList: ArrayList<CarPreCheckOption>? = null,
        var isSelected: Boolean = false,
        var selectedNumber: Int = 0,
        var radio: String? =null,
        var rejection: String? =null,
        var parentId : Int = 0
) : Serializable
