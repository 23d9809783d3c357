package com.taltelio.legend.util.printerCompat

/**
 * The label printer in use. The printer model decides the label layout, so callers ask for the
 * strategy; printing goes through it.
 */
class PrinterWrapper private constructor() {

    companion object {
        private val instance = PrinterWrapper()

        @JvmStatic
        fun getInstance() = instance
    }

    private val strategy: PrinterStrategy = SecondPrinterStrategyImpl()

    fun getStrategy() = strategy

    fun print(config: PrintConfig, callback: (Boolean) -> Unit) = strategy.print(config, callback)
}
