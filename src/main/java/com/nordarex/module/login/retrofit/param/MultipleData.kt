package com.nordarex.module.login.retrofit.param

/**
 * 多职责用户数据类
 *
 * <p>
 *     uuid 如果为空则代表非多职责用户
 *     如果不为空则需要业务层进行数据绑定
 *     isAdmin 是否为管理员 1: 是  非1 :否
 *     isSettlement 是否为结算员 true: 是  false :否
 *     isCertificate 是否为上报员 true: 是  false :否
 *     isTechnicianRole 是否为执行人员  true: 是  false :否
 *     isBPShop 是否是bpShop true：是 false：否
 *     isTaltelioVersion 是否为 Taltelio 版 true: 是  false :否
 * </p>
 *
 */
data class MultipleData(
    /**
     * id 非多品牌用户此处返回 devCode 多品牌返回用户ID
     */
    var id: String = "",
    /**
     * 一级账号id（iam用户id）
     */
    var managerId: String = "",
    /**
     * 用户名
     */
    var account: String = "",
    /**
     * 网点的id
     */
    var shopId: String = "",

    /**
     * 是否为正式用户1-正式 2-实习生
     */
    var isFormalUser: String = "",
    /**
     * 是否为管理员 1: 是  非1 :否
     */
    var isAdmin: Int = 0,

    /**
     * 用户令牌
     */
    var token: String = "",

    /**
     * 员工昵称
     */
    var nickName: String ="",

    /**
     * 身份证id 非必须
     */
    var identityCard: String = "",
    var isExpert: String = "",


    /**
     * 获取网点角色列表
     */
    var roleList:List<Role>? = null,


    /**
     * 当前角色是否展开
     */
    var isOpen: Boolean = false,

    /**
     * 用户角色
     */
    var userRoleList: List<Role>? = null,

    var agreementStatus: String = "",


    /**
     * 是否为执行人员 true: 是  false :否
     */
    var isTechnicianRole: Boolean = false,

    /**
     * 是否为上报员 true: 是  false :否
     */
    var isCertificate: Boolean = false,

    /**
     * 是否为结算员 true: 是 false :否
     */
    var isSettlement: Boolean = false,

    /**
     * 是否为 Taltelio 版用户 true：是  false：否
     */
    var isTaltelioVersion: Boolean = false,

    //是否已同意协议
    var isAgreeProtocol:Boolean = false,

     //是否为 BP 网点
    var isBPShop: Boolean = false,

    //是否展示行驶证识别入口
    var showLicenseRecogniseEntry: Boolean = false,
    /**
     * 如果不为空代表该用户需要切换
     */
    var uuid: String = ""
)
