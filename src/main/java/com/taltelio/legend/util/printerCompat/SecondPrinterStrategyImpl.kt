package com.taltelio.legend.util.printerCompat

import com.taltelio.legend.util.printerCompat.second.GPrinterManager

/**
 * The second label printer model (Gprinter), printing one bitmap that already holds the QR code.
 */
class SecondPrinterStrategyImpl : PrinterStrategy {
    override fun print(config: PrintConfig, callback: (Boolean) -> Unit) {
        GPrinterManager.instance.print(config, callback)
    }
}
