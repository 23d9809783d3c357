/*
 * Mutable, Java-serializable record of a vehicle's brand, series, model, year, power, gearbox,
 * plate and VIN.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with no arguments, leaving all ids
 * and strings null and both flags false.
 */
data class VinInfoNew(

  var brand: String? = null,

  var brandId: Int? = null,

  var logoUrl: String? = null,

  var importInfo: String? = null,

  var factoryName: String? = null,

  var series: String? = null,

  var seriesId: Int? = null,

  var model: String? = null,

  var year: String? = null,

  var power: String? = null,

  var gearbox: String? = null,

  var marketName: String? = null,

  var nordarexId: String? = null,

  var carName: String? = null,

  var plate: String? = null,

  var vin: String? = null,

  var exist: Boolean = false,

  var multiCarType: Boolean = false
):Serializable
