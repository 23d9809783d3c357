package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 结束问题的请求体：questionStatus 3 时带未解决原因，4 时带故障内容
 */
data class FinishIssueParam(
        var id: Int? = null,
        var questionStatus: Int? = null,
        var unsolvedReason: String? = null,
        var faultContent: String? = null
) : Serializable
