package com.taltelio.legend.activity

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.view.SurfaceHolder
import android.view.SurfaceView
import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrManager
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.libraries.scan.camera.CameraManager
import com.taltelio.legend.libraries.scan.utils.CommonTools
import java.io.IOException

/**
 * The barcode scanners (inbound labels, order signing): reads codes from the camera preview
 * (views surfaceView and viewfinderView of the screen's layout) and hands each text to the
 * QrManager callback the screen set. After a code it waits a moment before reading the next one,
 * so one label held in front of the camera is read once.
 */
abstract class ScanCameraBaseActivity : BaseActivity<BasePresenter<*>>(), SurfaceHolder.Callback {
    private var hasSurface = false
    private var scanAreaScale = 0.75f
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null

    private val scanHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                R.id.decode -> {
                    val data = msg.obj as ByteArray
                    val size = CameraManager.get().camera?.parameters?.previewSize ?: return
                    decodeHandler?.post {
                        val result = CommonTools.decodeQrCode(data, size.width, size.height)
                        if (result == null) sendEmptyMessage(R.id.decode_failed)
                        else Message.obtain(this, R.id.decode_succeeded, result.text).sendToTarget()
                    }
                }
                R.id.decode_succeeded -> {
                    onCodeRead(msg.obj as String)
                    sendEmptyMessageDelayed(R.id.restart_preview, 1500)
                }
                R.id.decode_failed, R.id.restart_preview -> CameraManager.get().requestPreviewFrame(this, R.id.decode)
            }
        }
    }

    /** Hands a code read to the callback the screen gave QrManager. */
    protected fun onCodeRead(text: String) {
        QrManager.a().resultCallback?.a(ScanResult(text))
    }

    /** The scan frame's side as a share of the screen width. */
    fun setScanAreaScale(scale: Float) {
        scanAreaScale = scale
        val width = CommonTools.getScreenResolution(this).x
        val side = (width * scale).toInt()
        findViewById<ScanViewfinderView>(R.id.viewfinderView)?.setFrameSize(side, side, side / 3)
    }

    /** A short buzz when a code is taken. */
    fun onScanSuccess() {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(100)
    }

    fun toggleFlashLight() {
        val camera = CameraManager.get()?.camera ?: return
        val parameters = camera.parameters
        parameters.flashMode = if (parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH)
            Camera.Parameters.FLASH_MODE_OFF else Camera.Parameters.FLASH_MODE_TORCH
        camera.parameters = parameters
    }

    override fun onResume() {
        super.onResume()
        CameraManager.init(application)
        setScanAreaScale(scanAreaScale)
        val thread = HandlerThread("BarcodeDecode")
        thread.start()
        decodeThread = thread
        decodeHandler = Handler(thread.looper)
        val holder = findViewById<SurfaceView>(R.id.surfaceView).holder
        if (hasSurface) openCamera(holder) else holder.addCallback(this)
    }

    override fun onPause() {
        super.onPause()
        scanHandler.removeCallbacksAndMessages(null)
        decodeThread?.quit()
        CameraManager.get()?.closeDriver()
    }

    private fun openCamera(holder: SurfaceHolder) {
        try {
            CameraManager.get().openDriver(holder)
        } catch (e: IOException) {
            return
        } catch (e: RuntimeException) {
            return
        }
        CameraManager.get().startPreview()
        CameraManager.get().requestPreviewFrame(scanHandler, R.id.decode)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            openCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }
}
