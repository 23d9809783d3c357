package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 监控分组（摄像头的分组页签）；select 为本地的选中状态
 */
data class JDTab(
        var id: Int = 0,
        var name: String? = null,
        var select: Boolean = false
) : Serializable
