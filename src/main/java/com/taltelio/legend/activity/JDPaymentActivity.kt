/*
 * Hosts a payment checkout. Progress shows while the view is set up, showPayHtml opens the pay
 * page in a web screen for result, and sendPayResult broadcasts the outcome before this activity
 * closes. A pay error shows the message as a toast and closes without a result broadcast.
 */
package com.taltelio.legend.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.taltelio.legend.R
import com.taltelio.legend.base.BaseActivity
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.presenter.JDPayPresenter
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.sendPayResult

class JDPaymentActivity : BaseActivity<JDPayPresenter>(), JDPayPresenter.JDPayView {
    override fun initPresenter(): JDPayPresenter {
        return JDPayPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jd_payment
    }

    override fun getContext(): Context = thisActivity

    override fun initView() {
        initActionBar("收银台")
        showProgress()
    }

    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismiss() {
        JDProgress.hide(thisActivity)
    }

    override fun showPayHtml(html: String?) {
        // Request code 4 must match the check in onActivityResult, and the progress is hidden once
        // the page is launched.
        ActivityUtil.launchWebPageForResult(this, html, "收银台", 4)
        dismiss()
    }

    override fun showPayError(error: String) {
        AppUtil.showToast(error)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 4 counts as success. A cancel, any other result code or
        // another request code sends payError, and the activity finishes in every case.
        var payResult = false
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                payResult = true
                sendPayResult(this, "", "", "", "paySuccess")
            }
        }
        if (!payResult){
            sendPayResult(this, "", "", "", "payError")
        }
        finish()
    }
}
