/*
 * Prints a goods label on a Bluetooth label printer. printWithDeviceConnect shows the connect
 * dialog; then, by the printer's strategy, the label is drawn from a layout into a bitmap (the
 * second strategy's layout also carries a QR-code image), scaled to the paper size and printed on
 * a worker thread. The shared enabled flag is cleared when a print starts and set when the printer
 * reports success, and a job scheduled 5 seconds after the print is submitted reports failure if
 * the flag is still false. Results reach callBack on the main thread through postOnMainThread,
 * which on failure reopens the connect dialog and reprints the same bitmap if that dialog
 * succeeds.
 */
package com.taltelio.legend.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.taltelio.legend.R
import com.taltelio.legend.common.util.Logger
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.entity.SmartGoods
import com.taltelio.legend.util.printerCompat.FirstPrinterStrategyImpl
import com.taltelio.legend.util.printerCompat.PrintConfig
import com.taltelio.legend.util.printerCompat.PrinterWrapper
import com.taltelio.legend.util.printerCompat.SecondPrinterStrategyImpl
import com.taltelio.legend.view.DLConnectPrintDeviceDialog

import java.util.concurrent.TimeUnit

class BluePrintCorrelation {

    companion object Constant {

        @Volatile
        var enabled: Boolean = false

    }

}

/**
 * 蓝牙打印
 */
private var logTag = "JDPrinter"
/**
 * Main-looper handler through which every result reaches callBack and through which the retry
 * dialog is shown.
 */
private var printHandler = Handler(Looper.getMainLooper())

/**
 * Shared printer wrapper whose current strategy chooses both the label layout and the print
 * config.
 */
private val printerWrapper = PrinterWrapper.getInstance()

// Converts millimetres to printer dots at 203 dpi
private fun dotsToPixels(dots: Int): Float {
    val toMm = 1.0f / 25.4f
    val pixelsPerInch = 203.0f
    // For example, 56 mm gives 56 × 203 / 25.4 ≈ 447.6, which callers truncate to 447 with
    // toInt().
    return dots * pixelsPerInch * toMm
}

// 40 mm label height at 203 dpi
private fun getDefaultPaperHeight(): Float {
    // The same value dotsToPixels(8 * 5) returns, kept as an untruncated Float so scaleBitmap gets
    // the exact height.
    return 319.68503f
}

// Converts millimetres to pixels at the given dots per inch
private fun toScaledPixels(dots: Int, density: Float): Int {
    val toMm = 1.0f / 25.4f
    // With density 609, 56 mm gives 34104 / 25.4 ≈ 1342.7, truncated to 1342, and 40 mm gives 959;
    // these are the render sizes of both label layouts.
    return (dots * density * toMm).toInt()
}

@Synchronized
private fun printWithConfig(activity: Activity, bitmap: Bitmap?, goods: SmartGoods, callBack: (Boolean) -> Unit) {
    // The flag is cleared before the null check, so a null bitmap returns with the flag false and
    // the scheduled check then reports failure.
    BluePrintCorrelation.enabled = false
    bitmap ?: return
    // Slash-separated goods fields, e.g. barcode A1, storehouse B2, sn C3, seller 1 give
    // "/A1/B2/C3/1".
    val qrCodeContent = "/" + goods.barcode + "/" + goods.storehouseNo + "/" + goods.goodsSn + "/" + goods.sellerId
    val printConfig: PrintConfig? = when (printerWrapper.getStrategy()) {
        is FirstPrinterStrategyImpl -> {
            val configBuilder = PrintConfig.Builder()
            // The bitmap goes at the origin with 447, dotsToPixels(56) truncated, as the third
            // value.
            configBuilder.setBitmapParams(PrintConfig.BitmapParams(0, 0, dotsToPixels(8 * 7).toInt(), bitmap))
            // The QR position depends on the seller: seller "1" gives left 295 and top 151 (37 mm
            // and 19 mm), any other seller gives 279 and 135 (35 mm and 17 mm), after truncation.
            val left = dotsToPixels(if (goods.sellerId == "1") 5 + 4 * 8 else 3 + 4 * 8).toInt()
            val top = dotsToPixels(if (goods.sellerId == "1") 3 + 2 * 8 else 1 + 2 * 8).toInt()
            configBuilder.setQrCodeParams(PrintConfig.QrCodeParams(left, top, 5, qrCodeContent))
            configBuilder.build()
        }
        is SecondPrinterStrategyImpl -> {
            // No QR parameters here, because printWithNewLayout has already drawn the QR code into
            // the bitmap.
            val configBuilder = PrintConfig.Builder()
            configBuilder.setBitmapParams(PrintConfig.BitmapParams(0, 0, dotsToPixels(8 * 7).toInt(), bitmap))
            configBuilder.build()
        }
        else -> null
    }

    // Any other strategy leaves printConfig null and nothing prints; a false print result is not
    // reported here either, so in both cases only the scheduled check reports failure.
    printConfig?.let {
        printerWrapper.print(it) { result ->
            if (result) {
                postOnMainThread(result, activity, bitmap, goods, callBack)
                // Set only after success, so a scheduled check that runs later stays silent.
                BluePrintCorrelation.enabled = true
            }
        }
    }
}

/**
 * Renders the first-strategy layout off screen into a 1342 × 959 RGB_565 bitmap: fills the text
 * views from goods, scales their text sizes, measures against the screen, then lays out again at
 * the bitmap size and draws over white.
 */
fun createLabelBitmap(activity: Activity, goods: SmartGoods): Bitmap {
    val metric = DisplayMetrics()
    val windowManager = activity.windowManager
    windowManager.defaultDisplay.getMetrics(metric)
    val screenWidth = metric.widthPixels
    val screenHeight = metric.heightPixels
    val layoutView = LayoutInflater.from(activity).inflate(R.layout.layout_print_cart_delivery, null)
    // With density 3.0 the sizes below are used as written; with density 2.0 each is multiplied by
    // 1.5.
    val fontScale = 3 / metric.density
    metric.also { Logger.logMessage(">>>>>metric: $it") }
    val rootLayout = layoutView.findViewById<LinearLayout>(R.id.rootLayout)!!
    // Root sized to the 1342 × 959 bitmap so the inflated layout matches the label drawn below.
    rootLayout.layoutParams = LinearLayout.LayoutParams(toScaledPixels(8 * 7, 609f), toScaledPixels(8 * 5, 609f))
    layoutView.findViewById<TextView>(com.kernal.smartvision.R.id.tvTitle)!!.apply {
        // Seller "1" gets a fixed title; any other seller shows its own name.
        text = if (goods.sellerId == "1") "京东自营" else goods.sellerName
        textSize = 25 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvShopName)!!.apply {
        text = goods.shopName
        textSize = 22 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvGoodsName)!!.apply {
        text = goods.goodsName
        textSize = 30 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvLocation)!!.apply {
        text = goods.storehouseNo
        textSize = 60 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvGoodsSn)!!.apply {
        text = goods.barcode
        textSize = 28 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvOperator)!!.apply {
        text = goods.operateName
        textSize = 25 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvDate)!!.apply {
        // A reprinted label gets the 补打 marker after the goods-in time.
        text = goods.gmtGoodsIn + if (goods.isRePrint) "补打" else ""
        textSize = 25 * fontScale
    }

    // Gives the views measured sizes before drawing; without a measure pass the text views would
    // have no size to draw into.
    measureAndLayout(layoutView, screenWidth, screenHeight)

    val widthPixel = toScaledPixels(8 * 7, 609f)
    val heightPixel = toScaledPixels(8 * 5, 609f)
    val bitmap = Bitmap.createBitmap(widthPixel, heightPixel, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    // Painted white first, so areas the layout leaves unpainted do not print in the bitmap's
    // initial colour.
    canvas.drawColor(Color.WHITE)
    // This second layout replaces the screen-sized bounds from measureAndLayout, so the drawing
    // fits the bitmap.
    layoutView.layout(0, 0, widthPixel, heightPixel)
    layoutView.draw(canvas)
    return bitmap
}

/**
 * Same steps as createLabelBitmap, but with the image layout, a ConstraintLayout root, slightly
 * smaller text sizes and an optional picture in ivGoods.
 */
fun createLabelBitmapWithImage(activity: Activity, goods: SmartGoods, imageBitmap: Bitmap?): Bitmap {
    val metric = DisplayMetrics()
    val windowManager = activity.windowManager
    windowManager.defaultDisplay.getMetrics(metric)
    val screenWidth = metric.widthPixels
    val screenHeight = metric.heightPixels
    val layoutView = LayoutInflater.from(activity).inflate(R.layout.layout_print_cart_delivery_with_image, null)
    val fontScale = 3 / metric.density
    metric.also { Logger.logMessage(">>>>>metric: $it") }
    val rootLayout = layoutView.findViewById<ConstraintLayout>(R.id.rootLayout)!!
    rootLayout.layoutParams = LinearLayout.LayoutParams(toScaledPixels(8 * 7, 609f), toScaledPixels(8 * 5, 609f))
    layoutView.findViewById<TextView>(com.kernal.smartvision.R.id.tvTitle)!!.apply {
        text = if (goods.sellerId == "1") "京东自营" else goods.sellerName
        textSize = 23 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvShopName)!!.apply {
        text = goods.shopName
        textSize = 20 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvGoodsName)!!.apply {
        text = goods.goodsName
        textSize = 26 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvLocation)!!.apply {
        text = goods.storehouseNo
        textSize = 58 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvGoodsSn)!!.apply {
        text = goods.barcode
        textSize = 24 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvOperator)!!.apply {
        text = goods.operateName
        textSize = 22 * fontScale
    }
    layoutView.findViewById<TextView>(R.id.tvDate)!!.apply {
        text = goods.gmtGoodsIn + if (goods.isRePrint) "补打" else ""
        textSize = 22 * fontScale
    }

    // A null imageBitmap leaves ivGoods showing whatever the layout defines.
    if (imageBitmap != null) {
        layoutView.findViewById<ImageView>(R.id.ivGoods)!!.apply {
            setImageBitmap(imageBitmap)
        }
    }

    measureAndLayout(layoutView, screenWidth, screenHeight)

    val widthPixel = toScaledPixels(8 * 7, 609f)
    val heightPixel = toScaledPixels(8 * 5, 609f)
    val bitmap = Bitmap.createBitmap(widthPixel, heightPixel, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    layoutView.layout(0, 0, widthPixel, heightPixel)
    layoutView.draw(canvas)
    return bitmap
}

private fun measureAndLayout(view: View, width: Int, height: Int) {
    view.layout(0, 0, width, height)
    // Width is forced to the screen width, while height may shrink to the content up to the screen
    // height; the final layout uses those measured sizes.
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

private fun printWithNewLayout(activity: Activity, goods: SmartGoods, callBack: (Boolean) -> Unit) {
    Logger.logError(logTag, "onPrinterByNew()")
    // Assigned on the worker thread and read by the scheduled check, so that check may see null if
    // rendering has not finished.
    var bitmap: Bitmap? = null
    val qrCodeContent = "/" + goods.barcode + "/" + goods.storehouseNo + "/" + goods.goodsSn + "/" + goods.sellerId
    ThreadUtils.create(ThreadUtils.Type.CACHED).execute {
        // Side length dotsToPixels(30) ≈ 239.8, truncated to 239 px.
        val qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(qrCodeContent, dotsToPixels(30).toInt())
        bitmap = createLabelBitmapWithImage(activity, goods, qrCodeBitmap).let {
            // Scales the 1342 × 959 render to about 447.6 × 319.7, the 56 × 40 mm label at 203
            // dpi.
            scaleBitmap(it, dotsToPixels(8 * 7), getDefaultPaperHeight())
        }
        printWithConfig(activity, bitmap, goods, callBack)
    }
    ThreadUtils.shutdownScheduled()
    // The 5 seconds start when the job is submitted, so they include rendering time as well as
    // printing.
    ThreadUtils.create(ThreadUtils.Type.SCHEDULED).schedule({
        if (!BluePrintCorrelation.enabled) {
            postOnMainThread(false, activity, bitmap, goods, callBack)
        }
    }, 5, TimeUnit.SECONDS)
}

private fun printWithOldLayout(activity: Activity, goods: SmartGoods, callBack: (Boolean) -> Unit) {
    Logger.logError(logTag, "onPrinterByOld()")
    // Rendering and scaling run on the calling thread here; only the print moves to a worker,
    // whereas printWithNewLayout renders on the worker.
    val labelBitmap = scaleBitmap(createLabelBitmap(activity, goods), dotsToPixels(7 * 8), getDefaultPaperHeight())
    ThreadUtils.create(ThreadUtils.Type.CACHED).execute {
        printWithConfig(activity, labelBitmap, goods, callBack = callBack)
    }
    ThreadUtils.shutdownScheduled()
    ThreadUtils.create(ThreadUtils.Type.SCHEDULED).schedule({
        if (!BluePrintCorrelation.enabled) {
            postOnMainThread(false, activity, labelBitmap, goods, callBack)
        }
    }, 5, TimeUnit.SECONDS)
}

/**
 * callBack always runs first, so after a failure followed by a successful retry it is called with
 * false and later with true; the retry schedules no new 5-second check.
 */
private fun postOnMainThread(printResult: Boolean, activity: Activity, bitmap: Bitmap?, goods: SmartGoods, callBack: (Boolean) -> Unit) {
    printHandler.post {
        callBack.invoke(printResult)
        if (!printResult) {
            // The shared dialog state is set to ConnectFailed before the new dialog opens, so that
            // dialog starts in the failed state.
            DLConnectPrintDeviceDialog.updateState(DLConnectPrintDeviceDialog.Status.ConnectFailed)
            DLConnectPrintDeviceDialog(activity) { result ->
                if (result) {
                    ThreadUtils.create(ThreadUtils.Type.CACHED).execute {
                        printWithConfig(activity, bitmap, goods, callBack = callBack)
                    }
                }
            }.show()
        }
    }
}

/**
 * Entry point: the print starts only after the connect dialog reports a connection.
 */
fun printWithDeviceConnect(activity: Activity, goods: SmartGoods, callBack: (Boolean) -> Unit) {
    try {
        DLConnectPrintDeviceDialog(activity) { result ->
            if (result) {
                Logger.logError(logTag, "deviceMacAddress = ${DLConnectPrintDeviceDialog.macAddress}")
                // A strategy other than these two starts no print and leaves callBack uncalled.
                when (printerWrapper.getStrategy()) {
                    is FirstPrinterStrategyImpl -> printWithOldLayout(activity, goods, callBack)
                    is SecondPrinterStrategyImpl -> printWithNewLayout(activity, goods, callBack)
                }
            } else {
                // A failed connection goes straight to callBack without the retry dialog that
                // postOnMainThread shows.
                callBack(false)
            }
        }.show()
    } catch (e: Exception) {
        // In this case callBack is not called; the user only sees a toast.
        ToastUtil.showToastOnUiThread(activity, "出现异常")
    }
}

/**
 * Scales each axis on its own, so the aspect ratio can change: 1342 × 959 to 447.6 × 319.7 uses
 * factors of about 0.3335 and 0.3334.
 */
fun scaleBitmap(bm: Bitmap, width: Float, height: Float): Bitmap {
    val bitmapWidth = bm.width
    val bitmapHeight = bm.height
    val matrix = Matrix()
    val scaleWidth = width / bitmapWidth
    val scaleHeight = height / bitmapHeight
    // Passing true turns on bitmap filtering, which smooths the downscaled label.
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
}
