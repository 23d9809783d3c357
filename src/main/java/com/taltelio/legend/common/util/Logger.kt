package com.taltelio.legend.common.util

// Logging output is disabled; these methods do nothing.
object Logger {
    /** The same object, under the names its Java callers use. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this


    /**
     * Callers may rely on these being no-ops.
     */
    fun logDebug(tag: String, message: String?) {
    }

    fun logError(tag: String, message: String?) {
    }

    fun logMessage(message: String?) {
    }

    fun error(tag: String, message: String?) {
    }
}
