/*
 * Read-only record of one answer: its author, shop and question ids, content as text, image, audio
 * or video, and expert and best markers.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * answerList holds more AnswerVO values, so answers can nest.
 */
data class AnswerVO(
        val id: Int?,
        val shopId: Int?,
        val content: String?,
        val contentImage: String?,
        val contentAudio: String?,
        val isExpert: Boolean?,
        val audioSize: Int?,
        val contentVideo: String?,
        val userId: Int?,
        val nickName: String?,
        val isBest: String?,
        val contentType: String?,
        val questionId: Int?,
        val timeToNow: String?,
        val userPhotoUrl: String?,
        val answerList: List<AnswerVO>?
) : Serializable
