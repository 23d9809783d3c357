package com.taltelio.legend.util.printerCompat

/**
 * A label printer model: it prints a PrintConfig and reports whether the printer took it.
 */
interface PrinterStrategy {
    fun print(config: PrintConfig, callback: (Boolean) -> Unit)
}
