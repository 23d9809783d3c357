package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * All fields default to null, so any subset can be given. nordarexId is val and cannot change after
 * construction.
 */
data class CarTypeTwoBO(
        var logoUrl: String? = null,
        var carBrandId: Int? = null,
        var carBrand: String? = null,
        var carSeriesId: Int? = null,
        var carSeries: String? = null,
        var carName: String? = null,
        val nordarexId: String? = null,
        var importInfo: String? = null) : Serializable
