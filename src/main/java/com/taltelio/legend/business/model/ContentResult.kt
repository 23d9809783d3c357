/*
 * Generic serializable wrapper pairing nullable paging and unread counts with typed content.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Serializing fails at runtime if a non-null content value is not Serializable.
 */
data class ContentResult<D>(
        val totalNum: Int?,
        val pageNum: Int?,
        val unReadNum: Int?,
        val content: D?
) : Serializable
