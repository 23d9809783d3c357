/*
 * Mutable, serializable parameter object carrying text, image and video content plus optional
 * voice records.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Every field defaults to null, so callers set only what they have.
 */
data class SupplyIssueParam(
        var id: Int? = null,
        var content: String? = null,
        var contentImage: String? = null,
        var contentVideo: String? = null,
        var aiVoiceRecordList: List<AiVoiceRecordParam>? = null
) : Serializable
