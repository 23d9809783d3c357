package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 首页活动入口：iconUrl 为入口图标，popTimes 为自动弹出的最多次数，isShake 为图标是否抖动
 */
data class ActivitysVO(
        var iconUrl: String? = null,
        var popTimes: Int? = null,
        var isShake: Boolean? = null,
        var activityList: List<ActivityVO>? = null
) : Serializable
