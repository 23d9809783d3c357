/*
 * Sends an authentication request and reports the outcome to a view through two callbacks.
 * authenticate subscribes a TQSubscriber, with its toast turned off, to
 * LoginRegisterApi.authenticate wrapped in the progress dialog transformer. The subscriber calls
 * showAuthenticateSuccess when the returned RegisterResult has success set, and showError
 * otherwise.
 */
package com.nordarex.module.login.presenter

import com.nordarex.module.login.retrofit.api.LoginRegisterApi
import com.nordarex.module.login.retrofit.param.AuthenticationParams
import com.nordarex.module.login.retrofit.param.RegisterResult
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net

/**
 * 符合认证Presenter
 */
class LegendAuthenticatePresenter(view : LegendAuthenticatePresenter.LegendAuthenticateView)
    : BasePresenter<LegendAuthenticatePresenter.LegendAuthenticateView>(view)
{

    override fun start() {

    }

    fun authenticate(params: AuthenticationParams){

        val subscriber = object : TQSubscriber<RegisterResult>(){
            override fun onResponse(result: Result<RegisterResult>?) {
                // A null Result or null data produces no view call at all; only a present
                // RegisterResult chooses between success and the error text, which defaults to the
                // fixed failure string when errorMsg is null.
                result?.apply {
                    data?.apply {
                        if(success) view.showAuthenticateSuccess() else view.showError(errorMsg ?: "认证失败")
                    }
                }
            }

            override fun onFailure(errorType: ErrorType?) {
                // Failures reach the view only when errorBody is present; a null ErrorType or a
                // null body leaves the screen without a message.
                errorType?.apply {
                    errorBody?.let { view.showError(it) }
                }
            }
        }

        subscriber.showToast(false)
        Net.createService(LoginRegisterApi::class.java)
                .authenticate(params)
                .compose(initProgressDialogObservable<RegisterResult>())
                .subscribe(subscriber)

    }

    interface LegendAuthenticateView : CommonView{
        fun showError(msg : String)
        fun showAuthenticateSuccess()
    }

}
