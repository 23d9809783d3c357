/*
 * Describes one car model as a Serializable record.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * All arguments are required and non-null; the first seven and vin can be reassigned, the rest are
 * fixed.
 */
data class CarType constructor(
        var id: Int,
        var logo: String,
        var level: String,
        var gearboxId: Int,
        var carName: String,
        var type: Boolean,
        var firstWord: String,
        val factoryName: String,
        val seriesName: String,
        val modelName: String,
        val year: String,
        val marketName: String,
        var vin: String
) : Serializable
