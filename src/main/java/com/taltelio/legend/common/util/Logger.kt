package com.taltelio.legend.common.util

// Logging output is disabled; these methods do nothing.
object Logger {

    /**
     * Callers may rely on these being no-ops.
     */
    fun logDebug(tag: String, message: String?) {
    }

    fun logError(tag: String, message: String?) {
    }

    fun logMessage(message: String?) {
    }
}
