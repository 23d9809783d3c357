/*
 * Backs the settings screen: start asks the view to set itself up, and logout sends the remark to
 * the logout service. The view reference may be null, so every call on it is guarded.
 */
package com.taltelio.legend.presenter

import android.os.Bundle
import com.taltelio.legend.base.BasePresenter
import com.taltelio.legend.base.BaseView
import com.taltelio.legend.libraries.net.Net
import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.retrofit.TQSubscriber
import com.taltelio.legend.retrofit.api.LogoutApi

class SettingsPresenter(view: SettingsView?) : BasePresenter<SettingsPresenter.SettingsView>(view) {
    /**
     * 登出
     */
    fun logout(remark: String) {
        Net.createService(LogoutApi::class.java).logoff("0", remark)
                .compose(initProgressDialogObservable()).subscribe(object : TQSubscriber<String>() {
            override fun onResult(result: Result<String>?) {
                // Only a non-null, successful response tells the view; failures get no callback
                // from this presenter.
                if (null != result && result.success) {
                    mView?.onLogoutSuccess()
                }
            }
        })
    }

    override fun start(savedInstanceState: Bundle?) {
        mView?.initView()
    }

    interface SettingsView : BaseView {
        fun onLogoutSuccess()
        fun initView()
    }

}
