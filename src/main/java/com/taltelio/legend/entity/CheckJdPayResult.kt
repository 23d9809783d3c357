package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 京东支付校验结果
 */
data class CheckJdPayResult(var tintMessage: String?, var paySuccess: Boolean) : Serializable
