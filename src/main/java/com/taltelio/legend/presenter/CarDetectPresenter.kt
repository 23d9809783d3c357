/*
 * On start, sets up the view and then sends two independent requests, one for damage items and one
 * for detect devices. Each response's data goes straight to its own view method, null included.
 * Neither subscriber overrides error handling, so failures go only to TQSubscriber's defaults.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.entity.CarDetectDamageItem
import com.taltelio.legend.entity.CarDetectDevice
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CarApi

class CarDetectPresenter constructor(view: CarDetectView) : BasePresenter<CarDetectPresenter.CarDetectView>(view) {

    interface CarDetectView : BaseView {
        fun initView()
        fun showDamageItems(damageItems: List<CarDetectDamageItem>?)
        fun showDevices(devices: List<CarDetectDevice>?)
    }

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
        // The two requests run at the same time with no ordering, so the view must cope with
        // devices arriving before damage items.
        loadDamageItems()
        loadDevices()
    }

    private fun loadDamageItems() {
        Net.getApi(CarApi::class.java).getDamageItems()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<CarDetectDamageItem>>() {
                    override fun onResult(result: Result<List<CarDetectDamageItem>>?) {
                        // A null result and a null data field both reach the view as null.
                        mView.showDamageItems(result?.data)
                    }
                })
    }

    private fun loadDevices() {
        Net.getApi(CarApi::class.java).getDetectDevices()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<CarDetectDevice>>() {
                    override fun onResult(result: Result<List<CarDetectDevice>>?) {
                        mView.showDevices(result?.data)
                    }
                })
    }
}
