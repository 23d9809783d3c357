package com.taltelio.legend.entity

/**
 * 智能货柜接口的请求体：调用方法以及参数（不需要参数时为 null）
 */
data class SCParamRoot(var param: SCParam, var stick: SCStick?)
