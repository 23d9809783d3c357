/*
 * Holds four nullable strings, one per side of the ID card and vehicle licence.
 */
package com.taltelio.legend.business.model

data class CustomerPicture(
    //身份证副页（反面）
    var idCardBack: String?,
    //身份证正页
    var idCardFront: String?,
    //行驶证副页（反面）
    var vehicleLicenseBack: String?,
    //行驶证正页
    var vehicleLicenseFront: String?
)
