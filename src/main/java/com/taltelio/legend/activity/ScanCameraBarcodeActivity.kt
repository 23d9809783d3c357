package com.taltelio.legend.activity

import android.content.Intent
import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrManager
import com.taltelio.legend.R
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.presenter.ScanCameraBarcodePresenter
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.refreshJDReactPage
import kotlinx.android.synthetic.main.activity_scan_camera_barcode.*

/**
 * 签收扫码：reads the barcode of an order's bill; a bill the server knows is handed to the page that
 * asked for the signing ("scanOfOrderSigned") and returned as "billNo" under RESULT_OK, an unknown
 * one is refused and the scan goes on.
 */
class ScanCameraBarcodeActivity : ScanCameraBaseActivity(), ScanCameraBarcodePresenter.ScanCameraView {

    override fun getLayoutId(): Int = R.layout.activity_scan_camera_barcode

    override fun initPresenter(): ScanCameraBarcodePresenter = ScanCameraBarcodePresenter(this)

    override fun initView() {
        initActionBar("扫码签收")
        showLeftBtn()
        QrManager.a().d(object : QrManager.OnScanResultCallback {
            override fun a(result: ScanResult) {
                onScanSuccess()
                (mPresenter as ScanCameraBarcodePresenter).checkBarcode(result.content)
            }
        })
        flashBtn.setOnClickListener { toggleFlashLight() }
    }

    override fun onBarcodeChecked(barcode: String, checkValid: Boolean) {
        if (!checkValid) {
            AppUtil.showToast("未找到该单据，请重新扫描")
            return
        }
        refreshJDReactPage("", "{\"billNo\":\"$barcode\"}", "", "scanOfOrderSigned")
        setResult(RESULT_OK, Intent().putExtra("billNo", barcode))
        finish()
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismiss() {
        JDProgress.dismiss(thisActivity)
    }
}
