/*
 * Holds a user's account, token, roles and shop flags as one mutable Serializable record, so Java
 * serialization can write it whole and the generated equals and copy work field by field.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * Only shopId lacks a default, so every constructor call must pass it; the role lists default to
 * null, so callers must null-check them.
 */
data class ShopInfo(
    var id: String = "",
    var managerId: String = "",
    var account: String = "",
    var shopId: Int,
    var isFormalUser: String = "",
    var isAdmin: Int = -1,
    var token: String = "",
    var nickName: String = "",
    var identityCard: String = "",
    var isExpert: String = "",
    var roleList: MutableList<Role>? = null,
    var isOpen: Boolean = false,
    var userRoleList: MutableList<Role>? = null,
    var agreementStatus: String = "",
    var isTechnicianRole: Boolean = false,

    var isCertificate: Boolean = false,

    /**
     * 是否是结算用户
     */
    var isSettlement: Boolean = false,

    /**
     * 是否是Tqmall版本
     */
    var isTaltelioVersion: Boolean = false,

    /**
     * 是否同意协议
     */
    var isAgreeProtocol: Boolean = false,

    var isBPShop: Boolean = false,

    /**
     * 是否展示证照识别入口
     */
    var showLicenseRecogniseEntry: Boolean = false,

    var uuid: String = ""
) :
    Serializable
