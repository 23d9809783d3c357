package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 车况检测的一项设备检查；checked 为本地的勾选状态
 */
data class CarDetectDevice(
        var deviceId: Int = 0,
        var deviceName: String? = null,
        var valueType: String? = null,
        var checked: Boolean = false
) : Serializable
