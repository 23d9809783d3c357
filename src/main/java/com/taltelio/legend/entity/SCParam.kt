package com.taltelio.legend.entity

/**
 * 智能货柜接口的调用方法名
 */
data class SCParam(var method: String)
