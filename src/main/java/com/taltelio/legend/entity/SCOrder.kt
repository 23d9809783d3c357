package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 智能货柜订单数：待支付、已完成、已取消
 */
data class SCOrder(
        var waitPayNum: Int = 0,
        var orderOverNum: Int = 0,
        var orderCancleNum: Int = 0
) : Serializable
