/*
 * Holds one car's registration, owner and insurance details as a Serializable record whose fields
 * are all mutable and nullable, so it can be filled in step by step.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * The four image fields default to an empty string, unlike the other fields, which default to
 * null.
 */
data class CarInfo(
        var license: String? = null, //车牌号
        var vin: String? = null, //车架号
        var receiveLicenseTime: String? = null, //领牌时间
        var nordarexId: String? = null, //车型
        var customerName: String? = null,  //车主姓名
        var mobile: String? = null, //车主电话
        var engineNo: String? = null,  //发动机号
        var buyTime: String? = null, //购车时间
        var customerCarId: Int? = null, //车Id
        var mileage: String? = null,     //公里数
        var company: String? = null,     //车辆所属公司
        var auditingTimeStr: String? = null,      //年审到期
        var insuranceTimeStr: String? = null,     // 保险到期
        var insuranceCompany: String? = null,      //保险公司
        var note: String? = null,

        var vehicleLicenseFront: String? = "",
        var vehicleLicenseBack: String? = "",
        var idCardFront: String? = "",
        var idCardBack: String? = ""
) : Serializable
