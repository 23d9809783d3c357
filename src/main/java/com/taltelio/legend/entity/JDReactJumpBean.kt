package com.taltelio.legend.entity

import java.io.Serializable

/**
 * 跳转到react 页面的Bean
 */
data class JDReactJumpBean(val routeName:String,val routeProps:Any,val jumpType:String,val emitter:String):Serializable
