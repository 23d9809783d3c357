/*
 * Drives the camera scan screen according to what was scanned. It can check a plate number against
 * customers, match a VIN to vehicle categories, check a scanned URL, submit or look up container
 * out-of-warehouse bills, sync a matched car, and log OCR images. Each method sends one request
 * and turns the response into view callbacks, so the view decides navigation and messages. Image
 * logging takes two steps: uploadImage stores the file first, and only a successful upload
 * triggers uploadData.
 */
package com.taltelio.legend.presenter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.business.model.CustomerInfo
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.business.model.VinInfo
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.entity.OutWareInfo
import com.taltelio.legend.entity.SCParam
import com.taltelio.legend.entity.SCParamRoot
import com.taltelio.legend.entity.SCStick
import com.taltelio.legend.entity.SCVehiclesReturnParamRoot
import com.taltelio.legend.entity.UploadEntity
import com.taltelio.legend.entity.VinToMultiVehiclesReturnStick
import com.taltelio.legend.jd_oss.JDOSSUtils
import com.taltelio.legend.jd_oss.OnUploadListener
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CheckUrlApi
import com.taltelio.legend.retrofit.api.CommonBizApi
import com.taltelio.legend.retrofit.api.CustomerApi
import com.taltelio.legend.retrofit.api.SmartContainerApi

class ScanCameraPresenter(view: ScanCameraView) : BasePresenter<ScanCameraPresenter.ScanCameraView>(view) {
    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
    }


    interface ScanCameraView : BaseView {
        fun checkCarLicenseTrue(plateNo: String)
        fun checkCarLicenseFalse(plateNo: String)
        fun jumpToCustomerByVin(vin: String)
        fun onVinMatched(vinInfo: VinInfoNew)
        fun jumpToCreateCar(vinInfo: VinInfo)
        fun onCarInfoSynced(vinInfo: VinInfoNew)
        fun initView()
        fun onEvent(id: String)
        fun onUrlChecked(url: String)
        fun showHint(errorMsg: String)
        fun onCheckFailed()
        fun onMatchFailed()
        fun onBarcodeChecked(billNo: String, result: Result<String>)
        fun onOutWareInfoLoaded(outWareInfo: OutWareInfo)
        fun onScanStateChanged(loading: Boolean)
    }

    fun checkCustomer(plateNo: String?) {
        // A null plate sends no request and gives no callback.
        if (null != plateNo) {
            Net.createService(CustomerApi::class.java).checkCarLicense(plateNo).compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<CustomerInfo>() {
                override fun onResult(result: Result<CustomerInfo>) {
                    // Only an explicit exist of true counts; null data, or a false or null flag,
                    // goes to checkCarLicenseFalse.
                    if (result.data?.exist == true) {
                        mView.checkCarLicenseTrue(plateNo)
                    } else {
                        mView.checkCarLicenseFalse(plateNo)
                    }
                }

                override fun onRequestError(type: ErrorType?) {
                    super.onRequestError(type)
                    // A network failure is reported separately from a plate that simply has no
                    // customer.
                    mView.onCheckFailed()
                }
            })
        }
    }

    fun queryNewCarCategory(vin: String?, type: Int) {
        var vin = vin
        // The VIN is normalized first, and an empty result stops here before any event is sent.
        vin = AppUtil.normalizeVin(vin)
        if (TextUtils.isEmpty(vin)) return
        val categoryCode: String
        // A type of 0 selects the first category code, and every other value selects the second.
        categoryCode = if (type == 0) {
            "FTQQMF01"
        } else {
            "FTQQMF02"
        }
        // The scan event is sent before the request, so it is counted even when matching later
        // fails.
        mView.onEvent("vin_success_scan")
        Net.createService(CommonBizApi::class.java).getNewCarCategoryByVin(vin, categoryCode).compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<VinInfoResult>() {
            override fun onResult(result: Result<VinInfoResult>) {
                // Null data, a null list or an empty list all end in onMatchFailed.
                if (result.data == null || result.data.dataFromServer == null || result.data.dataFromServer!!.isEmpty()) {
                    mView.onMatchFailed()
                    return
                }
                mView.onEvent("vin_match_vehicle")
                val vinInfos = result.data.dataFromServer
                // A single vehicle is passed as it is; with two or more, for example three, only
                // the first is passed, flagged with multiCarType.
                if (vinInfos != null && 1 == vinInfos.size) {
                    mView.onVinMatched(vinInfos[0])
                } else if (vinInfos != null) {
                    vinInfos[0].multiCarType = true
                    mView.onVinMatched(vinInfos[0])
                }
            }

            override fun onRequestError(type: ErrorType?) {
                super.onRequestError(type)
                mView.onMatchFailed()
            }
        })
    }

    fun checkUrl(scannedUrl: String?) {
        if (scannedUrl.isNullOrEmpty()) return
        // Uses initObservable rather than initProgressDialogObservable.
        Net.createService(CheckUrlApi::class.java).scanQrCode(scannedUrl).compose(initObservable()).subscribe(object : TQSubscriber<Any>() {
            override fun onResult(result: Result<Any>?) {
                if (null == result) return
                // A failed check gets no callback here, and only a success reaches onUrlChecked.
                if (result.success) {
                    mView.onUrlChecked(scannedUrl)
                }
            }
        })
    }

    fun submitContainerOutWare(stick: SCStick) {
        val subscriber = object : TQSubscriber<String>() {
            override fun onResult(result: Result<String>) {
                // The whole result is passed through, so the view has to check success itself; a
                // null box number (the scanned barcode) is sent as an empty string.
                mView.onBarcodeChecked(stick.boxNo ?: "", result)
            }

            override fun onRequestError(errorType: ErrorType?) {
                super.onRequestError(errorType)
                // A missing error body shows no hint, but the scan state is still set to false; a
                // normal response does not change the scan state here.
                if (errorType?.errorBody != null) {
                    mView.showHint(errorType.errorBody!!)
                }
                mView.onScanStateChanged(false)
            }
        }
        subscriber.showToast(false)
        Net.createService(SmartContainerApi::class.java).outWareContainer(SCParamRoot(SCParam("containerOutWare"), stick)).compose(initProgressDialogObservable()).subscribe(subscriber)
    }

    fun matchVin(vin: String?) {
        // A null VIN sends no request and no event.
        if (null == vin) return
        mView.onEvent("vin_success_scan")
        Net.createService(CustomerApi::class.java).getCarCategoryByVin(vin, 1).compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<VinInfo>() {
            override fun onResult(result: Result<VinInfo>) {
                // Null data ends silently, with no failure callback, unlike a request error.
                if (result.data == null) return
                mView.onEvent("vin_match_vehicle")
                if (result.data.exist == true) {
                    mView.jumpToCustomerByVin(vin)
                } else {
                    // The scanned VIN is written into the returned record before the record is
                    // handed to jumpToCreateCar.
                    result.data.vin = vin
                    mView.jumpToCreateCar(result.data)
                }
            }

            override fun onRequestError(type: ErrorType?) {
                super.onRequestError(type)
                mView.onMatchFailed()
            }
        })
    }

    fun queryOutWare(sourceBillNo: String, billNo: String) {
        // billNo and sourceBillNo travel in the same stick; only non-null data reaches the view,
        // and errors add no callback.
        Net.createService(SmartContainerApi::class.java).getOutWareInfo(SCParamRoot(SCParam("containerOutWare"), SCStick(billNo = billNo, sourceBillNo = sourceBillNo))).compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<OutWareInfo>() {
            override fun onResult(result: Result<OutWareInfo>) {
                if (result.data != null) {
                    mView.onOutWareInfoLoaded(result.data)
                }
            }
        })
    }

    fun syncCarInfo(vin: String?, vinInfoNew: VinInfoNew) {
        if (TextUtils.isEmpty(vin)) {
            return
        }
        // Sends the VIN with the matched record's nordarexId and the same category code that type
        // 0 selects in queryNewCarCategory.
        Net.createService(SmartContainerApi::class.java).syncCar(SCVehiclesReturnParamRoot(SCParam("carSync"), VinToMultiVehiclesReturnStick(vin, vinInfoNew.nordarexId, "FTQQMF01"))).compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<String>() {
            override fun onResult(result: Result<String>) {
                // onCarInfoSynced is called for any response, without checking its success flag.
                mView.onCarInfoSynced(vinInfoNew)
            }
        })
    }

    fun uploadData(url: String, tips: String?, side: Int, scanType: Int, scanCount: Int) {
        // Both handlers are empty, so the log result and any error are ignored, and onRequestError
        // does not call super.
        val subscriber = object : TQSubscriber<Boolean>() {
            override fun onResult(result: Result<Boolean>) {

            }

            override fun onRequestError(type: ErrorType?) {
            }
        }
        subscriber.showToast(false)
        // The device model from Build.MODEL is sent along with the scan details.
        Net.createService(SmartContainerApi::class.java).addOcrLog(url, side, tips, scanType, scanCount, Build.MODEL)
                .compose(initObservable()).subscribe(subscriber)
    }

    fun uploadImage(context: Context, imgLocalPath: String, tips: String?, side: Int, scanType: Int, scanCount: Int) {
        val ossUploadType = OssUploadType.IMG
        // The object key comes from AppUtil.buildOssKey for the image type, and the same key forms
        // the stored URL after upload.
        val ossKey = AppUtil.buildOssKey(ossUploadType)
        JDOSSUtils.getInstance(context).uploadFile(ossUploadType.bucket, ossKey, imgLocalPath, object : OnUploadListener {
            override fun onUploadSuccess() {
                // The public URL is the fixed host plus the key, and only this success path
                // reaches uploadData.
                val entity = UploadEntity(imgLocalPath, "https://img-2.assets.example/" + ossKey)
                uploadData(entity.url, tips, side, scanType, scanCount)
            }

            override fun onUploadProgress(currentSize: Long, totalSize: Long) {
            }

            // Upload failures and progress are ignored, so a failed upload logs nothing.
            override fun onUploadFail(exception: java.lang.Exception?) {
            }
        })
    }
}
