/*
 * Serializable option holding an id, a name and a nullable list of plain string items.
 */
package com.taltelio.legend.entity

import java.io.Serializable
import java.util.ArrayList

data class CarPreCheckOtherOption(
        var id: Int? = null,
        var itemName: String = "",
        var items: ArrayList<String>? = null
) : Serializable
