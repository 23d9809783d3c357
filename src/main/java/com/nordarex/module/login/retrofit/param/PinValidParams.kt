/*
 * Wraps a single mutable PIN string as a serializable parameter object.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class PinValidParams(var pin: String) : Serializable
