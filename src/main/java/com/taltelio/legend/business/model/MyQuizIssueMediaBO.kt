package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 问题详情里的一张图片或一段视频的缩略图
 */
data class MyQuizIssueMediaBO(
        var ossUrl: String? = null,
        var mediaType: MediaType? = null
) : Serializable
