/*
 * Serializable mutable name and mobile pair; both fields may be null.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class JointWorker(
        var name: String?,
        var mobile: String?) : Serializable
