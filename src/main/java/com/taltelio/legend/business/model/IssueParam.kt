package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 创建问题的请求体；contentImage 为以 ";" 连接的图片地址
 */
data class IssueParam(
        var content: String? = null,
        var carBrandId: Int = 0,
        var carBrand: String? = null,
        var carSeriesId: Int = 0,
        var carSeries: String? = null,
        var importInfo: String? = null,
        var contentImage: String? = null,
        var contentVideo: String? = null,
        var aiVoiceRecordList: List<AiVoiceRecordParam>? = null
) : Serializable
