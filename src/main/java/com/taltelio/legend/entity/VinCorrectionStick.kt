/*
 * Holds a VIN, nordarexId, uploaded picture path and remark, all non-null strings.
 */
package com.taltelio.legend.entity

data class VinCorrectionStick(var vin: String, var nordarexId: String, var uploadPicPath: String, var remark: String)
