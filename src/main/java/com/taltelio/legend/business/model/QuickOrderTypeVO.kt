package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 消费类型
 */
data class QuickOrderTypeVO(
        var id: Int? = null,
        var name: String? = null
) : Serializable
