package com.taltelio.legend.entity

/**
 * 智能货柜 VIN 纠错的请求体
 */
data class SCVINParamRoot(var param: SCParam, var stick: VinCorrectionStick)
