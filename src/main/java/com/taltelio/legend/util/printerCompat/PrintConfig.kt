package com.taltelio.legend.util.printerCompat

import android.graphics.Bitmap

/**
 * What a label print carries: a bitmap placed at (x, y) with the given width in dots, and, for
 * printers that draw it themselves, a QR code.
 */
class PrintConfig private constructor(val bitmapParams: BitmapParams?, val qrCodeParams: QrCodeParams?) {

    class BitmapParams(val x: Int, val y: Int, val width: Int, val bitmap: Bitmap)

    class QrCodeParams(val x: Int, val y: Int, val cellWidth: Int, val content: String)

    class Builder {
        private var bitmapParams: BitmapParams? = null
        private var qrCodeParams: QrCodeParams? = null

        fun setBitmapParams(params: BitmapParams) = apply { bitmapParams = params }

        fun setQrCodeParams(params: QrCodeParams) = apply { qrCodeParams = params }

        fun build() = PrintConfig(bitmapParams, qrCodeParams)
    }
}
