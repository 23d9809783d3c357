package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 门店是否有前置柜（isSCViewVisible）和电瓶柜（isBatteryLayoutVisible）及其柜号
 */
data class ShowSCViewBean(
        val isSCViewVisible: Boolean,
        val isBatteryLayoutVisible: Boolean,
        val containerNo: String?,
        val batteryContainerNo: String?
) : Serializable
