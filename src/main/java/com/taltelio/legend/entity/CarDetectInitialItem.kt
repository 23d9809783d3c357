package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 车辆外观图上的一个部位：部位 id 与名称
 */
data class CarDetectInitialItem(val id: Int, val name: String) : Serializable
