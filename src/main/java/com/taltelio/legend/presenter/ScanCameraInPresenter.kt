/*
 * Sends a scanned box barcode and its bill number to the smart container service, either for
 * warehouse intake or for reprinting, and passes the returned goods or the error text to the view.
 * Both requests have the same shape: a method-name parameter plus a stick holding billNo, the
 * barcode as boxNo and outBoundType "1". In both methods the view also receives a loading-state
 * flag after every response and after every request error.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.SCParam
import com.taltelio.legend.entity.SCParamRoot
import com.taltelio.legend.entity.SCStick
import com.taltelio.legend.entity.SmartGoods
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.SmartContainerApi

class ScanCameraInPresenter(view: ScanCameraView) : BasePresenter<ScanCameraInPresenter.ScanCameraView>(view) {
    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }

    interface ScanCameraView : BaseView {
        fun showGoods(goods: SmartGoods)
        fun initView()
        fun onGoodsLoaded()
        fun showError(errorMsg: String)
        fun setLoadingState(loading: Boolean)
        fun showPurchaseEndTip()
    }

    fun scanInWare(billNo: String?, barcode: String) {
        val subscriber = object : TQSubscriber<SmartGoods>() {
            override fun onResult(result: Result<SmartGoods>) {
                if (null != result.data) {
                    val goods = result.data as SmartGoods
                    // When the purchase intake end flag is set, the end tip is shown after
                    // onGoodsLoaded and before showGoods; otherwise only onGoodsLoaded comes
                    // before showGoods.
                    if (goods.purchaseInWareEndFlag) {
                        mView.onGoodsLoaded()
                        mView.showPurchaseEndTip()
                    } else {
                        mView.onGoodsLoaded()
                    }
                    mView.showGoods(goods)
                } else {
                    mView.showError(result.errorMsg)
                }
                // Passes true only when goods arrived, and false when the response carried no
                // data.
                mView.setLoadingState(result.data != null)
            }

            override fun onRequestError(errorType: ErrorType?) {
                super.onRequestError(errorType)
                // An error without a body shows no message, but the loading state is still set to
                // false.
                if (errorType?.errorBody != null) {
                    mView.showError(errorType.errorBody!!)
                }
                mView.setLoadingState(false)
            }
        }
        subscriber.showToast(false)
        Net.createService(SmartContainerApi::class.java).getSweepCodeGoods(SCParamRoot(SCParam("sweepCodeUpeer"), SCStick(billNo = billNo, boxNo = barcode, outBoundType = "1"))).compose(initProgressDialogObservable()).subscribe(subscriber)
    }

    fun scanReprint(billNo: String?, barcode: String) {
        val subscriber = object : TQSubscriber<SmartGoods>() {
            override fun onResult(result: Result<SmartGoods>) {
                if (null != result.data) {
                    (result.data as SmartGoods).isRePrint = true
                    mView.showGoods(result.data)
                } else {
                    mView.showError(result.errorMsg)
                }
                mView.setLoadingState(result.data != null)
            }

            override fun onRequestError(errorType: ErrorType?) {
                super.onRequestError(errorType)
                if (errorType?.errorBody != null) {
                    mView.showError(errorType.errorBody!!)
                }
                mView.setLoadingState(false)
            }
        }
        subscriber.showToast(false)
        // Uses the same stick as scanInWare, but a different method-name parameter and endpoint.
        Net.createService(SmartContainerApi::class.java).getSupplySweepCodeGoods(SCParamRoot(SCParam("supplySweepCodeUpeer"), SCStick(billNo = billNo, boxNo = barcode, outBoundType = "1"))).compose(initProgressDialogObservable()).subscribe(subscriber)
    }

}
