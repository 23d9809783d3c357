/*
 * Prepares a tabbed monitor screen with two requests: the user's monitor tabs and a camera-service
 * login. start shows the loading state first and then issues both requests without chaining them,
 * so neither result depends on the other. Tabs go to showTabs, or to showEmpty when there are
 * none, and a tab failure calls showError. The camera login only reports success, through
 * showCameraUser.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.business.model.JDTab
import com.taltelio.legend.entity.CameraUser
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.ErrorType
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.CameraApi
import com.taltelio.legend.retrofit.api.UserApi

class MonitorTabPagerPresenter(view: MonitorTabPagerView) : BasePresenter<MonitorTabPagerPresenter.MonitorTabPagerView>(view) {

    override fun start(savedInstanceState: Bundle?) {
        mView.showLoading()
        loadUserTabs()
        loadCameraUser()
    }

    fun loadCameraUser() {
        Net.createService(CameraApi::class.java).login360()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<CameraUser>() {
                    override fun onResult(result: Result<CameraUser>?) {
                        // Null data leaves the view without a camera user.
                        result?.data?.let { mView.showCameraUser(it) }
                    }

                    // A login failure gets only the base handling and the view is not told, so
                    // tabs can still appear without a camera user.
                    override fun onRequestError(type: ErrorType?) {
                        super.onRequestError(type)
                    }
                })
    }

    fun loadUserTabs() {
        Net.createService(UserApi::class.java).getMonitorTabs()
                .compose(initProgressDialogObservable())
                .subscribe(object : TQSubscriber<List<JDTab>>() {
                    override fun onResult(result: Result<List<JDTab>>?) {
                        // Both null and an empty list go to showEmpty.
                        with(result?.data as List<JDTab>?) {
                            if (this == null || isEmpty()) {
                                mView.showEmpty()
                            } else {
                                // Here the list is non-null and has at least one tab.
                                mView.showTabs(this)
                            }
                        }
                    }

                    override fun onRequestError(type: ErrorType?) {
                        super.onRequestError(type)
                        // The error state replaces the loading state that start showed.
                        mView.showError()
                    }
                })
    }


    interface MonitorTabPagerView : BaseView {
        fun showLoading()
        fun showTabs(tabs: List<JDTab>)
        fun showCameraUser(cameraUser: CameraUser)
        fun showError()
        fun showEmpty()
    }
}
