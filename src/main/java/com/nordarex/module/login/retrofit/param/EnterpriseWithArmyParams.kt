package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * 企业注册请求参数（部队对接）
 */
data class EnterpriseWithArmyParams(
    var contactMobile: String,
    var pin: String,
    var registerType: String,
    var companyName: String,
    var orgCode: String?,
    var companyType: String?,
    var province: String,
    var city: String,
    var district: String,
    var street: String,
    var provinceName: String,
    var cityName: String,
    var districtName: String,
    var streetName: String,
    var licenseUrl: String?,//	营业执照url
    var invitationCode: String?,//	企业邀请码
    var ver: String,
    var refer: String,
    var phoneBrand: String,
    var sign: String,
    var sys: String,
    var networkType: String,
    var deviceId: String,
    var sid: String,
    var ip: String

) : Serializable
