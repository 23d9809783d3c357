package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 快速开单初始化数据：消费类型、必填项配置，isSxMaintain 为是否填写故障描述
 */
data class QuickOrderInitVO(
        var orderTypeInfos: List<QuickOrderTypeVO>? = null,
        var requiredInfos: QuickOrderRequiredInfoVO? = null,
        var isSxMaintain: Boolean? = null
) : Serializable
