/*
 * Asks the appointment service for a bill's details to decide whether a scanned barcode is valid,
 * and reports the answer to the view through onBarcodeChecked. start only asks the view to set
 * itself up, and checkBarcode can then be called for each scan.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.AppointmentApi

class ScanCameraBarcodePresenter(view: ScanCameraView) : BasePresenter<ScanCameraBarcodePresenter.ScanCameraView>(view) {
    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }

    fun checkBarcode(barcode: String) {
        val subscriber = object : TQSubscriber<Any>() {
            override fun onResult(result: Result<Any>) {
                // Valid needs both a success flag and non-null data, so a successful response with
                // no data counts as invalid.
                if (!result.success || result.data == null) {
                    mView.onBarcodeChecked(barcode, false)
                } else {
                    mView.onBarcodeChecked(barcode, true)
                }
            }

            override fun onRequestError(type: ErrorType?) {
                super.onRequestError(type)
                // A failed request is reported as invalid too, so the view gets one answer per
                // barcode either way.
                mView.onBarcodeChecked(barcode, false)
            }
        }
        subscriber.showToast(false)
        Net.createService(AppointmentApi::class.java).getBillDetail(barcode).compose(initProgressDialogObservable()).subscribe(subscriber)
    }


    interface ScanCameraView : BaseView {
        fun onBarcodeChecked(barcode: String, checkValid: Boolean)
        fun initView()
    }


}
