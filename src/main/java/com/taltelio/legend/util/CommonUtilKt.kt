/*
 * Looks up the car types that match a VIN through CommonBizApi and lets the user settle on one.
 * The request runs on an IO thread, its result arrives on the main thread, and a JDProgress
 * spinner shows meanwhile. One match goes straight to syncVehicleInfo, while several open a
 * VinCarTypeBottomSheetDialogView whose pick is then synced. syncVehicleInfo posts a "carSync"
 * request to SmartContainerApi and then hands the chosen VinInfoNew to the caller's listener. A
 * request error gives the listener null, but an unsuccessful or empty result only shows the
 * server's error message as a toast and never calls the listener.
 */
@file:JvmName("CommonUtilKt")

package com.taltelio.legend.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.taltelio.legend.business.model.VinInfoNew
import com.taltelio.legend.business.model.VinInfoResult
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.entity.SCParam
import com.taltelio.legend.entity.SCVehiclesReturnParamRoot
import com.taltelio.legend.entity.VinToMultiVehiclesReturnStick
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CommonBizApi
import com.taltelio.legend.retrofit.api.SmartContainerApi
import com.taltelio.legend.view.VinCarTypeBottomSheetDialogView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The type given here is used twice, once for the car-type lookup and again, unchanged, for the
 * sync request.
 */
fun queryVinInfoWithCode(activity: Activity, vin: String, type: String, carTypeChooseListener: (VinInfoNew?) -> Unit) {
    println(">>>>>type: $type")
    // Each path through onResult and onRequestError dismisses this spinner before doing anything
    // else, so it never outlives the request.
    JDProgress.show(activity)
    val CommonBizApi = Net.createService(CommonBizApi::class.java)
    CommonBizApi.getNewCarCategoryByVin(vin, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TQSubscriber<VinInfoResult>() {

                // The super call runs first, then the spinner goes away and the listener gets
                // null, which is how a caller learns that the request failed.
                override fun onRequestError(errorType: ErrorType?) {
                    super.onRequestError(errorType)

                    JDProgress.dismiss(activity)
                    carTypeChooseListener.invoke(null)
                }

                override fun onResult(result: Result<VinInfoResult>?) {
                    JDProgress.dismiss(activity)
                    // All three checks must pass: success is true, data is non-null and
                    // dataFromServer has at least one entry; a null result fails the first check.
                    if (result?.success == true && result?.data !=null && result?.data?.dataFromServer?.isNotEmpty() == true) {
                        val dataSource = result?.data?.dataFromServer
                        // With one match, e.g. a list of size 1, entry 0 is synced with no dialog;
                        // with two or more the user must choose first.
                        if (dataSource!!.size == 1) {
                            println(">>>>>type: $type")
                            syncVehicleInfo(vin, result?.data?.dataFromServer!!.get(0), type, carTypeChooseListener)
                        } else {
                            // several car types match the VIN, let the user pick one
                            VinCarTypeBottomSheetDialogView(activity, result?.data!!, {

                                // This runs only after the user picks a car type in the dialog;
                                // the pick arrives as it.
                                println(">>>>>type: $type")

                                syncVehicleInfo(vin, it, type, carTypeChooseListener)
                            })
                        }
                    } else {
                        // On this path the listener is not invoked, so a caller waiting for a
                        // callback hears nothing beyond the toast.
                        ToastUtil.showToastOnUiThread(activity, result?.errorMsg)
                    }
                }


            })

}

/**
 * Same flow as queryVinInfoWithCode, but the type is fixed to "FTQQMF02". The same value is passed
 * on to the sync call.
 */
fun queryVinInfo(activity: Activity, vin: String, carTypeChooseListener: (VinInfoNew?) -> Unit) {
    JDProgress.show(activity)
    val CommonBizApi = Net.createService(CommonBizApi::class.java)
    CommonBizApi.getNewCarCategoryByVin(vin, "FTQQMF02")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TQSubscriber<VinInfoResult>() {

                override fun onRequestError(errorType: ErrorType?) {
                    super.onRequestError(errorType)

                    JDProgress.dismiss(activity)
                    carTypeChooseListener.invoke(null)
                }

                override fun onResult(result: Result<VinInfoResult>?) {
                    JDProgress.dismiss(activity)
                    if (result?.success == true && result?.data != null && result?.data?.dataFromServer?.isNotEmpty() == true) {
                        val dataSource = result?.data?.dataFromServer
                        if (dataSource!!.size == 1) {
                            syncVehicleInfo(vin, result?.data?.dataFromServer!!.get(0), "FTQQMF02", carTypeChooseListener)
                        } else {
                            VinCarTypeBottomSheetDialogView(activity, result?.data!!, {

                                syncVehicleInfo(vin, it, "FTQQMF02", carTypeChooseListener)
                            })
                        }
                    } else {
                        ToastUtil.showToastOnUiThread(activity, result?.errorMsg)
                    }
                }


            })

}

/**
 * Same as queryVinInfo, but it takes a FragmentActivity.
 */
fun loadVinInfo(activity: FragmentActivity, vin: String, carTypeChooseListener: (VinInfoNew?) -> Unit) {
    JDProgress.show(activity)
    val CommonBizApi = Net.createService(CommonBizApi::class.java)
    CommonBizApi.getNewCarCategoryByVin(vin, "FTQQMF02")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TQSubscriber<VinInfoResult>() {

                override fun onRequestError(errorType: ErrorType?) {
                    super.onRequestError(errorType)

                    JDProgress.dismiss(activity)
                    carTypeChooseListener.invoke(null)
                }

                override fun onResult(result: Result<VinInfoResult>?) {
                    JDProgress.dismiss(activity)
                    if (result?.success == true && result?.data!=null &&result?.data?.dataFromServer?.isNotEmpty() == true) {
                        val dataSource = result?.data?.dataFromServer
                        if (dataSource!!.size == 1) {
                            syncVehicleInfo(vin, result?.data?.dataFromServer!!.get(0), "FTQQMF02", carTypeChooseListener)
                        } else {
                            VinCarTypeBottomSheetDialogView(activity, result?.data!!, {

                                syncVehicleInfo(vin, it, "FTQQMF02", carTypeChooseListener)
                            })
                        }
                    } else {
                        ToastUtil.showToastOnUiThread(activity, result?.errorMsg)
                    }
                }


            })

}

/**
 * If vinInfo is null, nothing is sent and carTypeChooseListener is never called. Otherwise the
 * VIN, the entry's nordarexId and the type go out in one "carSync" request.
 */
fun syncVehicleInfo(vinStr: String, vinInfo: VinInfoNew?, type: String, carTypeChooseListener: (VinInfoNew?) -> Unit) {
    if (vinInfo == null) {
        return
    }

    Net.createService(SmartContainerApi::class.java)
            .syncCar(SCVehiclesReturnParamRoot(SCParam("carSync"), VinToMultiVehiclesReturnStick(vinStr, vinInfo.nordarexId, type)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TQSubscriber<String>() {

                // Only onResult is overridden here, and it passes on the vinInfo captured from the
                // caller, not anything taken from result.
                override fun onResult(result: Result<String>?) {

                    // the chosen car type is handed on whatever the sync result is
                    carTypeChooseListener.invoke(vinInfo)

                }


            })
}
