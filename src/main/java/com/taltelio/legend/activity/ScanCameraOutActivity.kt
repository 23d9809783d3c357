package com.taltelio.legend.activity

import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import com.google.zxing.Result
import com.taltelio.legend.R
import com.taltelio.legend.entity.OutWareInfo
import com.taltelio.legend.entity.SCStick
import com.taltelio.legend.util.AppUtil
import kotlinx.android.synthetic.main.activity_scan_camera.*

/**
 * 出库扫码：the scanner on its code tab for one outbound bill ("sourceBillNo", "billNo"): shows how
 * many goods of the bill are out, and sends each scanned box code out of the container.
 */
class ScanCameraOutActivity : ScanCameraActivity() {
    private val sourceBillNo: String by lazy { intent.getStringExtra("sourceBillNo") ?: "" }
    private val billNo: String by lazy { intent.getStringExtra("billNo") ?: "" }

    override fun initView() {
        super.initView()
        mPresenter.queryOutWare(sourceBillNo, billNo)
    }

    override fun onQrCodeScanned(rawResult: Result?, barcode: Bitmap?) {
        if (rawResult == null || TextUtils.isEmpty(rawResult.text)) {
            nextFrame()
            return
        }
        mPresenter.submitContainerOutWare(SCStick(billNo = billNo, sourceBillNo = sourceBillNo,
                boxNo = rawResult.text, outBoundType = "1"))
    }

    override fun onOutWareInfoLoaded(info: OutWareInfo) {
        scanDesc.text = "${info.nordarexName} 已出库 ${info.outGoodsNum}/${info.countNum}"
    }

    override fun onBarcodeChecked(barcode: String, result: com.taltelio.legend.libraries.net.entity.Result<String>) {
        if (result.success) {
            playFeedbackAndVibrate()
            AppUtil.showToast("出库成功：$barcode")
            mPresenter.queryOutWare(sourceBillNo, billNo)
        } else {
            showHint(result.errorMsg ?: "出库失败")
        }
        nextFrame()
    }

    override fun onScanStateChanged(status: Boolean) {
        nextFrame()
    }

    override fun showHint(hint: String) {
        AppUtil.showToast(hint)
    }

    /** The camera goes on to the next code. */
    private fun nextFrame() {
        handler?.let { Message.obtain(it, R.id.decode_failed).sendToTarget() }
    }
}
