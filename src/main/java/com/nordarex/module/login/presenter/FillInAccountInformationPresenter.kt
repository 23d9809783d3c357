/*
 * Drives three registration flows for an account-information form. Each flow builds a TQSubscriber
 * with its own toast turned off and subscribes it to a LoginRegisterApi call wrapped by
 * initProgressDialogObservable. The subscriber turns the RegisterResult into calls on the view.
 * Success needs both the outer Result and the inner RegisterResult to succeed. On failure, error
 * code 5008 routes to showAccountExists. Other errors go to showError, or to showEnterpriseError
 * in the enterprise flow.
 */
package com.nordarex.module.login.presenter

import com.nordarex.module.login.retrofit.api.LoginRegisterApi
import com.nordarex.module.login.retrofit.param.EnterpriseWithCompanyParams
import com.nordarex.module.login.retrofit.param.RegisterManualParams
import com.nordarex.module.login.retrofit.param.RegisterResult
import com.taltelio.legend.business.TQSubscriber
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.common.base.CommonView
import com.taltelio.legend.libraries.net.Net

class FillInAccountInformationPresenter(view: FillInAccountInformationPresenter.FillInAccountInformationView)
    : BasePresenter<FillInAccountInformationPresenter.FillInAccountInformationView>(view) {

    /**
     * Does nothing, so all work begins when the screen calls one of the register methods.
     */
    override fun start() {


    }

    fun registerAccount(params: RegisterManualParams) {

        // Handles a response in two layers: the outer Result must report success and carry data,
        // then the RegisterResult's own success flag chooses between success, retry and error.
        val subscriber = object : TQSubscriber<RegisterResult>() {
            override fun onResponse(result: Result<RegisterResult>?) {
                result?.apply {
                    // An unsuccessful or empty outer Result is dropped here with no view call, so
                    // the screen gets no message in that case.
                    if (!success || data == null) {
                        return
                    }
                    data!!.let {
                        if (it.success) {
                            view.showRegisterSuccess(it)
                        } else {
                            if (it.needRetry) { // 失败，如果服务端说是可以重试，则重试
                                // Resubmits the same params by calling this method again, which
                                // builds a fresh subscriber and request; this repeats for as long
                                // as the server keeps returning needRetry.
                                registerAccount(params)
                            } else {
                                view.showError(errorMsg ?: "注册失败")
                            }
                        }
                    }
                }
            }

            override fun onFailure(errorType: ErrorType?) {
                errorType?.let {
                    it.errorBody?.let { view.showError(it) }
                }
                // Code 5008 maps to showAccountExists; any other code falls back to errorBody, or
                // to the default failure text when errorBody is null.
                errorType?.let {
                    // 5008: 账号已存在
                    if (it.errorCode == 5008)
                        view.showAccountExists()
                    else
                        view.showError(it.errorBody ?: "注册失败")
                }
            }
        }
        // 因为ErrorType里有错误msg的存在所以自己处理错误UI
        subscriber.showToast(false)

        // Net.createService is called on every submission, and the progress dialog transformer is
        // composed before subscribe so it covers the whole request.
        Net.createService(LoginRegisterApi::class.java)
                .manualAudit(params)
                .compose(initProgressDialogObservable<RegisterResult>())
                .subscribe(subscriber)
    }

    /**
     * 军转民提交注册
     */
    fun submitRegistration(params: RegisterManualParams) {
        val subscriber = object : TQSubscriber<RegisterResult>() {
            override fun onResponse(result: Result<RegisterResult>?) {
                // A null Result, missing data or a false inner success flag all end here; the view
                // gets a message only when the Result carries errorMsg, so a null result shows
                // nothing.
                if (result == null || result.data == null || !result.data!!.success) {
                    result?.errorMsg?.let { view.showError(it) }
                    return
                }
                if (result.data != null)
                    view.showRegisterSuccess(result.data!!)
                else
                    result.errorMsg?.let { view.showError(it) }
            }

            override fun onFailure(errorType: ErrorType?) {
                // A null ErrorType is ignored without any view call.
                if (errorType == null) return
                if (errorType.errorCode == 5008)
                    view.showAccountExists()
                else
                    view.showError(errorType.errorBody ?: "注册失败")
            }
        }
        subscriber.showToast(false)
        Net.createService(LoginRegisterApi::class.java)
                .enterpriseWithArmy(params)
                .compose(initProgressDialogObservable<RegisterResult>())
                .subscribe(subscriber)


    }

    /**
     * Registers an enterprise through enterpriseWithCompany; unlike the other flows, every
     * non-5008 failure goes to showEnterpriseError, which takes no message.
     */
    fun registerEnterprise(params: EnterpriseWithCompanyParams) {

        val subscriber = object : TQSubscriber<RegisterResult>() {
            override fun onResponse(result: Result<RegisterResult>?) {
                if (result == null || result.data == null || !result.data!!.success) {
                    view.showEnterpriseError()
                    return
                }
                view.showRegisterSuccess(result.data!!)
            }

            override fun onFailure(errorType: ErrorType?) {
                // errorCode is read through a safe call, so a null ErrorType compares as not equal
                // to 5008 and lands in showEnterpriseError.
                if (errorType?.errorCode == 5008)
                    view.showAccountExists()
                else
                    view.showEnterpriseError()
            }
        }
        subscriber.showToast(false)
        Net.createService(LoginRegisterApi::class.java)
                .enterpriseWithCompany(params)
                .compose(initProgressDialogObservable<RegisterResult>())
                .subscribe(subscriber)


    }

    /**
     * Callbacks that the hosting screen implements to receive the outcome of the three
     * registration requests.
     */
    interface FillInAccountInformationView : CommonView {
        fun showAccountExists()
        fun showRegisterSuccess(registerSuccessResult: RegisterResult)
        fun showError(msg: String)
        fun showEnterpriseError()
    }
}
