package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * 注册结果
 */
data class RegisterResult (
    var success:Boolean = false, // 是否成功
    var hasAccount:Boolean = false, // 用户是否注册
    var needRetry:Boolean = false, // 是否需要重试
):Serializable
