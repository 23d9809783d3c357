package com.taltelio.legend.entity

/**
 * 智能货柜同步车辆的请求体
 */
data class SCVehiclesReturnParamRoot(var param: SCParam, var stick: VinToMultiVehiclesReturnStick)
