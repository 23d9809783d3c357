package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 消息提醒；isRead 为 0 表示未读
 */
data class MessageVO(
        var id: Int? = null,
        var msgContent: String? = null,
        var eventTimeStr: String? = null,
        var isRead: Int? = null
) : Serializable
