package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 创建问题的时候的音视频
 * localPath 本地文件路径
 * ossUrl 上传后的文件地址
 * mediaType 媒体类型，默认图片
 * asrResult asr录音文件解析结果
 */
data class CreateIssueMediaDTO(
        var localPath: String? = null,
        var ossUrl: String? = null,
        var mediaType: MediaType? = MediaType.IMG,
        var asrResult: String? = null
) : Serializable
