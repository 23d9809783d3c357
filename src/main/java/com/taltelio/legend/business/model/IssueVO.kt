package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 问题详情。content 中以 "&_|" 分隔提问与补充，contentImage 以 ";" 分隔多张图片；
 * status 为 "YJJ" 表示已解决。showSupply 由本地填入（是否可补充问题）。
 */
data class IssueVO(
        var id: Int? = null,
        var userId: Int? = null,
        var nickName: String? = null,
        var status: String? = null,
        var tag: String? = null,
        var timeToNow: String? = null,
        var content: String? = null,
        var contentImage: String? = null,
        var contentVideo: String? = null,
        var contentAudio: String? = null,
        var audioSize: Int? = null,
        var answerCount: Int = 0,
        var showSupply: Boolean? = null
) : Serializable {
    val isShowSupply: Boolean?
        get() = showSupply
}
