package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * 注册的入参
 */
data class RegisterManualParams (

    // 联系人电话
    var contactMobile: String,
    // 用户id
    var pin: String,
    // 注册的类型
    var registerType: String,

    // 公司名称
    var companyName: String,
    // 组织机构代码
    var orgCode: String?,
    // 省code
    var province: String,
    // 市code
    var city: String,
    // 区code
    var district: String,
    // 街道code
    var street: String,

    // 省name
    var provinceName: String,
    // 市name
    var cityName: String,
    // 区name
    var districtName: String,
    // 街道name
    var streetName: String,

    // 营业执照
    var licenseUrl: String?,
    // 邀请码
    var invitationCode: String?,

    // **************** 一些公参 *******************
    var ver: String,
    var refer: String,
    // 手机品牌
    var phoneBrand: String,
    var sign: String,
    var sys: String,
    // 联网方式
    var networkType: String,
    // 设备id
    var deviceId: String,

    // 会话id
    var sid: String,
    var ip: String
):Serializable
