package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 智能货柜出库单（RN 传入），用于快速开单
 */
data class ContainerOrderInfo(
        var vinNo: String? = null,
        var billNo: String? = null
) : Serializable
