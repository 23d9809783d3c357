package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 结算/挂账下单结果：flag 为 2 时需扫码支付，jdPayQRCode 为京东支付二维码
 */
data class AddOrderResult(
        var orderId: Int = 0,
        var flag: Int = 0,
        var payAmount: String? = null,
        var jdPayQRCode: String? = null
) : Serializable
