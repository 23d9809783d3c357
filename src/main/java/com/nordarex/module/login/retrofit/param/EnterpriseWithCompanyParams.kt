package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * Every field is a non-null String, so optional inputs such as companyName still need a value,
 * even if it is empty. Serializable lets the object be passed whole.
 */
data class EnterpriseWithCompanyParams(
    var contactMobile: String,//	Y	String	联系人手机号
    var pin: String,//	Y	String	登录账号
    var registerType: String,//	Y	String	注册类型 0--推荐码注册; 1--认证码注册
    var companyName: String,//	N	String	公司名称(registerType=0，必填)
    var orgCode: String,//	N	String	推荐码/认证码(必填)

    var token: String,
    var ip: String,
    var ver: String,
    var refer: String,
    var phoneBrand: String,
    var sign: String,
    var sys: String,
    var networkType: String,
    var deviceId: String,
    var sid: String
) : Serializable {
}
