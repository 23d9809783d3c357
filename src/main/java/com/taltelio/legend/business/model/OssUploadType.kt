package com.taltelio.legend.business.model

/**
 * 上传到 OSS 的文件类型：bucket 为存放的桶，suffix 为对象名的后缀
 */
enum class OssUploadType(val bucket: String, val suffix: String) {
    IMG("legend-image", ".jpg"),
    MP3("legend-audio", ".mp3"),
    MP4("legend-video", ".mp4"),
    PCM("legend-voice", ".pcm")
}
