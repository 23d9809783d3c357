package com.taltelio.legend.entity

/**
 * EventBus 事件：RN 侧的跳转/回到首页，params 为附带的参数
 */
data class AppEventBean(val eventName: String, val params: Any?)
