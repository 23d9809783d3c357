package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 360 摄像头账号的登录凭证（由服务端代为登录后返回）
 */
data class CameraUser(
        var uid: String? = null,
        var usid: String? = null,
        var pushKey: String? = null,
        var sessionToken: String? = null
) : Serializable
