/*
 * Immutable value holder for request context fields; data class equality compares all nine fields.
 */
package com.taltelio.legend.entity

data class JDReactParams(val host : String,val deviceId : String,val sys : Int,
                         val sid : String,val refer : Int,val ver : String,
                         val token : String,val phoneBrand : String,val networkType : String) {
}
