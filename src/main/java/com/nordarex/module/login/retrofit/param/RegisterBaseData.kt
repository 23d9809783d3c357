package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * Every field defaults to an empty string, so a registration form can start blank and fill in step
 * by step. The fields are nullable, so readers must still handle null. Street code and name have
 * no label, unlike the other address levels.
 */
data class RegisterBaseData(
    //省编码
    var mProvince: String? = "",
    //市编码
    var mCity: String? = "",
    //区县编码
    var mDistrict: String? = "",
    var mStreet: String? = "",
    //省名称
    var mProvinceName: String? = "",
    //市名称
    var mCityName: String? = "",
    //区县名称
    var mDistrictName: String? = "",
    var mStreetName: String? = "",
    //公司名称
    var companyName: String? = "",
    //统一社会信用代码
    var orgCode: String? = "",
    //邀请码
    var mInvitationCode: String? = "",
    //营业执照图片
    var mLicenseUrl: String? = "",
    /**
     * 注册类型
     * 此字段不为空，需要传以下字典项中的一个值：
     *  1	厂商
     *  2	经销商
     *  3	服务商
     *  0	其他
     */
    var registerType: String?="",
    //是个人企业还是公司企业 false代表个人企业 true代表公司
    var mCompanyType: Boolean = false
) : Serializable
