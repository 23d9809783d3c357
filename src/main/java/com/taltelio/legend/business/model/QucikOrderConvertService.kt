package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 按保养/大修项目名称换取门店服务的请求体
 */
data class QucikOrderConvertService(
        var maintainServiceNames: Array<String>? = null,
        var overhaulServiceNames: Array<String>? = null
) : Serializable
