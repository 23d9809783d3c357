/*
 * Serializable record of one pre-check choice, pairing an id with a name for area, part, result
 * and suggestion, each of them nullable.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class CarPreCheckChooseOption(
        var areaId: Int? = null,
        var areaName: String? = null,
        var partId: Int? = null,
        var partName: String? = null,
        var resultId: Int? = null,
        var resultName: String? = null,
        var suggestionId: Int? = null,
        var suggestionName: String? = null
) : Serializable
