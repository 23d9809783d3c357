package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 车型信息
 */
data class CarTypeVO(
        val carName: String?,
        val carBrandId: Int?,
        val carBrand: String?,
        val carSeriesId: Int?,
        val carSeries: String?,
        val carModelId: Int?,
        val carModel: String?,
        val carYearId: Int?,   //年款id
        val carYear: String?,   //年款名称
        val carPowerId: Int?,
        val carPower: String?,
        val carGearBoxId: Int?,
        val carGearBox: String?,
        val nordarexId: String?,
        val carMarketVersion: String?,

        val carCompany: String?,
        val importInfo: String?,
        val firstLetter: String?, //车品牌首字母
        val logoUrl: String?,
        val categoryName: String?,
        var plate: String? = null,  //车牌
        var vin: String? = null  //车架号

) : Serializable
