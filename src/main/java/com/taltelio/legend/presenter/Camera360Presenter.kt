/*
 * Drives a camera screen that loads tab groups and saves monitor devices. start sets up the view
 * and then fetches the tabs, which reach showTabs with two fixed names filtered out. saveDevice
 * chooses between binding a new monitor and updating an existing one, based on the device id. Only
 * a successful response triggers onDeviceSaved, and errors are left to the base subscriber.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import android.text.TextUtils
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.business.model.JDTab
import com.taltelio.legend.business.model.VideoMonitorItem
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CameraApi
import com.taltelio.legend.retrofit.api.UserApi

class Camera360Presenter constructor(view: CameraView)
    : BasePresenter<Camera360Presenter.CameraView>(view) {

    interface CameraView : BaseView {
        fun initView()
        fun showTabs(tabs: List<JDTab>)
        fun onDeviceSaved(device: VideoMonitorItem)
    }

    override fun start(savedInstanceState: Bundle?) {
        mView.initView()
        loadTabs()
    }

    fun saveDevice(device: VideoMonitorItem) {
        // An id of -1 goes to bindMonitor as a new monitor and any other id goes to
        // updateMonitorInfo. For example, id 7 updates record 7.
        if (TextUtils.isEmpty(device.id.toString()) || device.id.toString() == "-1") {
            Net.getApi(CameraApi::class.java)
                    .bindMonitor(device)
                    .compose(initProgressDialogObservable())
                    .subscribe(object : TQSubscriber<String>() {
                        override fun onRequestError(type: ErrorType?) {
                            super.onRequestError(type)
                        }

                        override fun onResult(result: Result<String>?) {
                            if (result!!.success) {
                                // The view gets back the device object it passed in, not anything
                                // from the response body.
                                mView.onDeviceSaved(device)
                            }
                        }
                    })
        } else {
            Net.getApi(CameraApi::class.java)
                    .updateMonitorInfo(device)
                    .compose(initProgressDialogObservable())
                    .subscribe(object : TQSubscriber<String>() {
                        override fun onRequestError(type: ErrorType?) {
                            super.onRequestError(type)
                        }

                        // Same success handling as the bind branch, so the view cannot tell a new
                        // binding from an update.
                        override fun onResult(result: Result<String>?) {
                            if (result!!.success) {
                                mView.onDeviceSaved(device)
                            }
                        }
                    })
        }
    }

    fun loadTabs() {
        Net.getApi(UserApi::class.java)
                .tabs
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<JDTab>>() {
                    override fun onRequestError(type: ErrorType?) {
                        super.onRequestError(type)
                    }

                    override fun onResult(t: Result<List<JDTab>>?) {
                        // Null or empty data leaves the current tabs untouched, and showTabs is
                        // not called at all.
                        if (t?.data != null && t.data.isNotEmpty()) {
                            // Tabs are dropped by exact name match against two fixed strings, so a
                            // response holding only those two reaches showTabs as an empty list.
                            mView.showTabs(t.data.filter {
                                it.name != "全部" && it.name != "未分组"
                            })
                        }
                    }
                })
    }
}
