package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 提问附带的一段录音：录音文件的 OSS 地址和语音识别出的文字
 */
data class AiVoiceRecordParam(
        var voiceUrl: String? = null,
        var recognizedText: String? = null
) : Serializable
