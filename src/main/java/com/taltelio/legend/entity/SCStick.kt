package com.taltelio.legend.entity

/**
 * 智能货柜接口的参数；各接口只用到其中几项，其余为空串
 */
data class SCStick(
        var billNo: String? = "",
        var orderId: String? = "",
        var sourceBillNo: String? = "",
        var boxNo: String? = "",
        var outBoundType: String? = "",
        var barcode: String? = "",
        var warehouseNo: String? = "",
        var returnUrl: String? = ""
)
