package com.taltelio.legend.business.model

/**
 * 提问时附带的媒体类型：图片、视频、录音
 */
enum class MediaType {
    IMG,
    VIDEO,
    RECORD
}
