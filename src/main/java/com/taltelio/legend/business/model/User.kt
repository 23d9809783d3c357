package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 用户信息
 */
data class User(
        var id: Int? = null,
        var userId: Int = 0,
        var shopId: Int = 0,
        var uuid: String? = null,
        var mobile: String? = null,
        var name: String? = null,
        var identityCard: String? = null,
        var status: Int = 0,
        var shopName: String? = null,
        var postName: String? = null,
        var shopAddress: String? = null,
        var userPhotoUrl: String? = null,
        var token: String? = null,
        var isTaltelioVersion: Boolean = false,
        var brandId: Int = 0,
        var seriesId: Int = 0,
        var gender: Int = 0,
        var carName: String? = null,
        var carBrand: String? = null,
        var nickName: String? = null,
        var isExpert: String? = null,
        var showNetwork: Boolean = false,
        var isOpen: Boolean = false,
        var isTechnicianRole: Boolean = false, // 是否有技师角色
        var showLicenseRecogniseEntry: Boolean = false,
        var isCertificate: Boolean = false,
        var isSettlement: Boolean = false,
        var isBPShop: Boolean = false,
        var hasOpenMonitor: Boolean = false,

        /**
         * 技师模式相关
         *
         * graduateSchool：毕业院校
         * education / educationName：学历id / 学历名称
         * seniority / seniorityName：工龄id / 工龄名称
         * technicianLevel / technicianLevelName：技师等级 / 技师等级名称
         */
        var graduateSchool: String? = null,
        var education: Int = 0,
        var educationName: String? = null,
        var seniority: Int = 0,
        var seniorityName: String? = null,
        var technicianLevel: Int = 0,
        var technicianLevelName: String? = null,

        /**
         * 擅长品牌
         */
        var adeptCarBrandList: List<CarBrand>? = null,
        /**
         * 技术类别
         * technicianClass：技术类别 String
         * technicianClassNames : 技术类别名称 String
         * technicianClasses ：技术类别（多选）
         */
        var technicianClass: String? = null,
        var technicianClassNames: String? = null,
        var technicianClasses: List<Int>? = null,

        /**
         * 技师照片
         * 技师照片URL
         */
        var technicianPhoto: String? = null,

        /**
         * 证书图片url
         * traineeCredential：生培证 String
         * primaryCredential：初级工 String
         * middleCredential：中级工 String
         * highCredential：高级工 String
         * otherCredentials：其他证书 List<String>
         */
        var traineeCredential: String? = null,
        var primaryCredential: String? = null,
        var middleCredential: String? = null,
        var highCredential: String? = null,
        var otherCredentials: List<String>? = null,

        /**
         * 车辆信息
         * carLogoUrl : 车标
         */
        var carLogoUrl: String? = null,

        /**
         * 是否显示精算
         */
        var showAx: Boolean = false,

        /**
         * 是否支持新版精算
         */
        var showNewAx: Boolean = false,

        /**
         * user的角色类别
         */
        var roleType: Int = 0,

        /**
         * 是否已同意协议
         */
        var agreementStatus: Int = 0,

        var roleList: List<Role>? = null
) : Serializable
