package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 智能货柜扫码后的跳转：redirectId "1"/"2"/"3" 为跳转的页面，其余时提示 toast
 */
data class PopRedirectStick(
        var redirectId: String? = null,
        var toast: String? = null
) : Serializable
