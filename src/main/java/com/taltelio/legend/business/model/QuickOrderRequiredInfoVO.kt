package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * 快速开单的必填项开关，"1" 为必填
 */
data class QuickOrderRequiredInfoVO(
        var mileageRequiredOpen: String? = null,
        var nextMileageRequiredOpen: String? = null,
        var nextMileageTimeRequiredOpen: String? = null,
        var orderBusinessTypeRequiredOpen: String? = null
) : Serializable
