/*
 * Builds a CarTypeVO from either a Customer or a VinInfo, copying name, brand, series, nordarexId,
 * logo and VIN, and filling the remaining positions with zero or an empty string.
 */
package com.taltelio.legend.entity

import com.taltelio.legend.business.model.CarTypeVO
import com.taltelio.legend.business.model.VinInfo

/**
 * Customer转换
 */
fun convertCustomerToCarTypeV0(customer: Customer): CarTypeVO {
  // One boxed zero is shared by the four numeric positions that Customer does not fill.
  val zero = Integer.valueOf(0)
  return CarTypeVO(customer.carName, customer.carBrandId, customer.carBrand, customer.carSeriesId,
      customer.carSeries, zero, "", zero, "", zero, "", zero, "",
      customer.nordarexId, "", "", "", "",
      customer.logoUrl, "", customer.license, customer.vin)
}

/**
 * Vininfo转换
 */
fun convertVininfoToCarTypeV0(vinInfo: VinInfo): CarTypeVO {
  val zero = Integer.valueOf(0)
  // Unlike the Customer variant, the license position gets an empty string instead of a value from
  // vinInfo.
  return CarTypeVO(vinInfo.carName, vinInfo.carBrandId, vinInfo.carBrandName, vinInfo.carSeriesId,
      vinInfo.carSeriesName, zero, "", zero, "", zero, "", zero, "",
      vinInfo.nordarexId, "", "", "", "",
      vinInfo.logoUrl, "", "", vinInfo.vin)
}
