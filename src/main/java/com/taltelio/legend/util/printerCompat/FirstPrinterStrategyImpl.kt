package com.taltelio.legend.util.printerCompat

import com.taltelio.legend.util.printerCompat.second.GPrinterManager

/**
 * The first label printer model, which takes the label bitmap and draws the QR code itself; the
 * label goes out through the connected Bluetooth printer.
 */
class FirstPrinterStrategyImpl : PrinterStrategy {
    override fun print(config: PrintConfig, callback: (Boolean) -> Unit) {
        GPrinterManager.instance.print(config, callback)
    }
}
