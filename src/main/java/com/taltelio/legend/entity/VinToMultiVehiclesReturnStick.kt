package com.taltelio.legend.entity

/**
 * vin and nordarexId may be null, but channelCode is always required.
 */
data class VinToMultiVehiclesReturnStick(var vin: String?, var nordarexId: String?, var channelCode: String)
