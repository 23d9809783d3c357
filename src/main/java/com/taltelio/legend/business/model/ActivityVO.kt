package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 首页弹窗中的一个活动：图片、标题以及点击后打开的链接
 */
data class ActivityVO(
        var imgUrl: String? = null,
        var title: String? = null,
        var linkUrl: String? = null
) : Serializable
