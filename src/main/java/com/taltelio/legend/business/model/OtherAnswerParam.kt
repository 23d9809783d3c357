package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 追问("Q")或回复("A")的请求体；parentId 为所回复的回答
 */
data class OtherAnswerParam(
        var questionId: Int? = null,
        var parentId: Int? = null,
        var contentType: String? = null,
        var content: String? = null
) : Serializable
