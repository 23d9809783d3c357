/*
 * Mutable, Java-serializable record of a vehicle's VIN, car name, brand and series names and ids,
 * and related info.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Callers must supply the three ids and every nullable string; only exist, containerStatus and
 * batteryContainerNo have defaults.
 */
data class VinInfo(
  var vin: String?,

  var carName: String?,

  var exist: Boolean? = false,

  var carId: Int,

  var carSeriesId: Int,

  var carBrandId: Int,

  var carSeriesName: String?,

  var carBrandName: String?,

  var nordarexId: String?,

  var importInfo: String?,

  var logoUrl: String?,

  var containerStatus: Int = 0,

  var batteryContainerNo: String = ""

) : Serializable
