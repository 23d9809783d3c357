package com.kernal.smartvision.activity.presenter

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.entity.SCParam
import com.taltelio.legend.entity.SCVehiclesReturnParamRoot
import com.taltelio.legend.entity.VinToMultiVehiclesReturnStick
import com.taltelio.legend.jd_oss.JDOSSUtils
import com.taltelio.legend.jd_oss.OnUploadListener
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.retrofit.api.CommonBizApi
import com.taltelio.legend.retrofit.api.SmartContainerApi
import java.io.File

/**
 * VIN 录入与确认：按 VIN 查询车型，把选中的车型同步给服务端，并上报 VIN 截图日志。
 */
class VinScanPresenter(view: VinScanView) : BasePresenter<VinScanPresenter.VinScanView>(view) {

    interface VinScanView : CommonView {
        fun getCarModelByVinFailure(vin: String?, imgPath: String?)
        fun foundOnlyCarModel(vin: String?, vinInfo: VinInfoNew?, channelCode: String?)
        fun returnVehiclesToServerSuccess(vin: String?, vinInfoNew: VinInfoNew?)
        fun onEvent(eventId: String)
    }

    override fun start() {
    }

    /**
     * 按 VIN 查询车型：无结果或请求失败时告知失败；有车型时取第一个（多个车型时标为多车型）。
     */
    fun getNewCarCategoryByVin(vin: String?, imgPath: String?, channelCode: String?) {
        if (TextUtils.isEmpty(vin)) return
        Net.createService(CommonBizApi::class.java).getNewCarCategoryByVin(vin, channelCode)
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<VinInfoResult>() {
                    override fun onResponse(result: Result<VinInfoResult>?) {
                        val vinInfos = result?.data?.dataFromServer
                        if (vinInfos.isNullOrEmpty()) {
                            view.getCarModelByVinFailure(vin, imgPath)
                            return
                        }
                        view.onEvent("vin_match_vehicle")
                        vinInfos[0].multiCarType = vinInfos.size > 1
                        view.foundOnlyCarModel(vin, vinInfos[0], channelCode)
                    }

                    override fun onFailure(error: ErrorType?) {
                        super.onFailure(error)
                        view.getCarModelByVinFailure(vin, imgPath)
                    }
                })
    }

    /**
     * 把 VIN 与选中的车型同步给服务端，同步有结果后把车型交回页面。
     */
    fun requestVehiclesPassToServer(vin: String?, vinInfo: VinInfoNew, channelCode: String?) {
        if (TextUtils.isEmpty(vin)) return
        Net.createService(SmartContainerApi::class.java)
                .syncCar(SCVehiclesReturnParamRoot(SCParam("carSync"), VinToMultiVehiclesReturnStick(vin, vinInfo.nordarexId, channelCode ?: "")))
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<String>() {
                    override fun onResponse(result: Result<String>?) {
                        view.returnVehiclesToServerSuccess(vin, vinInfo)
                    }
                })
    }

    /**
     * 上传 VIN 截图后记录识别日志（入口、VIN、识别方式）；没有截图文件时不上报，结果不提示用户。
     */
    fun uploadVinPictureLog(context: Context, imgPath: String?, vin: String?, entryTag: Int, way: Int) {
        if (imgPath.isNullOrEmpty() || !File(imgPath).exists()) return
        val ossKey = AppUtil.buildOssKey(OssUploadType.IMG)
        JDOSSUtils.getInstance(context).uploadFile(OssUploadType.IMG.bucket, ossKey, imgPath, object : OnUploadListener {
            override fun onUploadSuccess() {
                val subscriber = object : TQSubscriber<Boolean>() {
                    override fun onResponse(result: Result<Boolean>?) {
                    }
                }
                subscriber.showToast(false)
                Net.createService(SmartContainerApi::class.java)
                        .addOcrLog("https://img-2.assets.example/$ossKey", entryTag, vin, way, 1, Build.MODEL)
                        .compose(initObservable())
                        .subscribe(subscriber)
            }

            override fun onUploadProgress(currentSize: Long, totalSize: Long) {
            }

            override fun onUploadFail(exception: java.lang.Exception?) {
            }
        })
    }
}
