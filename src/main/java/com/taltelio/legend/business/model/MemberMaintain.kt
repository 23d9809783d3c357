package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 会员的保养项目：name 项目名，parts 配件，userNum 用量；selected 为本地的勾选状态
 */
data class MemberMaintain(
        var id: Int = 0,
        var name: String? = null,
        var parts: String? = null,
        var userNum: String? = null,
        var selected: Boolean = false
) : Serializable
