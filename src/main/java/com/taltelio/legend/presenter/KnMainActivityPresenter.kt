/*
 * Connects the main screen to bus events and to a permission check. start subscribes to the shared
 * RxBus and keeps that subscription in mRxBusSubscription. It then lets the view restore its saved
 * state. checkAuthorization is a separate call that opens the main page only when the answer is
 * true.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.event.WebViewEvent
import com.taltelio.legend.libraries.abase.RxBus
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.UserApi

class KnMainActivityPresenter(view: KnMainActivityView) : BasePresenter<KnMainActivityPresenter.KnMainActivityView>(view) {

    override fun start(savedInstanceState: Bundle?) {

        // Every bus event reaches this lambda, but only a WebViewEvent with one of the two listed
        // action types leads to a view call. All other events are ignored.
        mRxBusSubscription = RxBus.getInstance().toObservable().subscribe {
            if (it is WebViewEvent) {
                if (it.actionType == WebViewEvent.ActionType.WebViewBtnVisible) {
                    mView.setBtnVisible(true)
                } else
                    if (it.actionType === WebViewEvent.ActionType.WebViewTitleText) {
                        mView.setTitleText()
                    }
            }

        }
        mView.restoreState(savedInstanceState)
    }

    fun checkAuthorization() {
        Net.createService(UserApi::class.java).checkPermission("1").compose(initObservable()).subscribe(object : TQSubscriber<Boolean>() {

            override fun onResult(result: Result<Boolean>) {
                // A false answer does nothing, so the view keeps whatever it showed before.
                if (result.data) {
                    mView.showMainPage()
                }
            }
        })
    }

    interface KnMainActivityView : BaseView {
        fun showMainPage()
        fun setBtnVisible(visible: Boolean)
        fun setTitleText()
        fun restoreState(savedInstanceState: Bundle?)
    }
}
