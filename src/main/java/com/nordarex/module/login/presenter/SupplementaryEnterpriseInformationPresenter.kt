/*
 * Submits enterprise details to the verification endpoint and maps the reply onto two view
 * callbacks. Only a response whose data carries success true calls onRegisterResult(true). A
 * network failure, a null result or null data, and a success value that is false or null all go to
 * showRegisterFailed.
 */
package com.nordarex.module.login.presenter

import com.nordarex.module.login.retrofit.api.LoginRegisterApi
import com.nordarex.module.login.retrofit.param.BlueWhaleParams
import com.nordarex.module.login.retrofit.param.RegisterResult
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net

class SupplementaryEnterpriseInformationPresenter(view: SupplementaryEnterpriseInformationView) : BasePresenter<SupplementaryEnterpriseInformationPresenter.SupplementaryEnterpriseInformationView>(view) {

    /**
     * Nothing runs on start; work begins only when submitEnterpriseInfo is called.
     */
    override fun start() {
    }

    fun submitEnterpriseInfo(params: BlueWhaleParams) {
        val subscriber = object : TQSubscriber<RegisterResult>() {
            override fun onFailure(errorType: ErrorType?) {
                view.showRegisterFailed()
            }

            override fun onResponse(result: Result<RegisterResult>?) {
                val success = result?.data?.success
                
                // success is a nullable Boolean here, so a missing value is treated as a failure.
                if (success != null && success) {
                    view.onRegisterResult(true)
                } else {
                    view.showRegisterFailed()
                }
            }
        }
        
        subscriber.showToast(false)
        
        Net.createService(LoginRegisterApi::class.java)
            .verifyEnterprise(params)
            .compose(initProgressDialogObservable())
            .subscribe(subscriber)
    }

    interface SupplementaryEnterpriseInformationView : CommonView {
        fun showRegisterFailed()
        fun onRegisterResult(success: Boolean)
    }
}
