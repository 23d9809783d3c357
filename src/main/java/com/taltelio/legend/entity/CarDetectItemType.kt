package com.taltelio.legend.entity

/**
 * 车况检测项的类型：外观损伤或设备检查
 */
enum class CarDetectItemType(val itemType: Int) {
    DAMAGE(1),
    DEVICE(2)
}
