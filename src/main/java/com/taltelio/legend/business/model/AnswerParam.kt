/*
 * Groups a question id with answer text, image, audio, audio size and video, all optional and
 * defaulting to null.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

data class AnswerParam(
        var questionId: Int? = null,
        var content: String? = null,
        var contentImage: String? = null,
        var contentAudio: String? = null,
        var audioSize: Int? = null,
        var contentVideo: String? = null
) : Serializable
