package com.nordarex.module.login.retrofit.param

/**
 * Description   转移老客的账号和密码
 */
data class OldUserInfoData(
    //户名
    var account: String,
    //密码
    var pwd: String,
    //老客业务类型（0=未知,1=车云购,2=线上,3=线下）
    var shopId: Int = 0
)
