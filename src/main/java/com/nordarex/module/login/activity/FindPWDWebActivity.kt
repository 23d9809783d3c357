/*
 * Hosts a password-recovery web page inside a WebView and turns certain navigations into login
 * actions for the app. onCreate reads the "url" and "title" extras, sets up the title bar and
 * WebView, then loads the page. Every link the page follows goes through routeUrl, which picks one
 * of three outcomes: load a returnurl, handle a safe-check callback, or load the link in the same
 * view. A successful safe-check calls the login helper and, if that succeeds, finishes with
 * RESULT_OK so the caller can tell that login completed.
 */
package com.nordarex.module.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView
import com.jaeger.library.StatusBarUtil
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation
import com.nordarex.module.login.R
import com.nordarex.module.login.util.LoginHelper
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.view.JDTitleBar
import com.taltelio.legend.common.base.CommonView
import jd.wjlogin_sdk.common.listener.OnCommonCallback
import jd.wjlogin_sdk.model.ErrorResult
import jd.wjlogin_sdk.model.FailResult

class FindPWDWebActivity : BaseActivity<BasePresenter<CommonView>, BaseViewModel>() {

    /**
     * Taken from the "url" intent extra in initTitle, which must run before setupWebView loads it.
     */
    private var pageUrl: String? = null
    private var pageTitle: String? = null
    private var resumeListener: ResumeListener? = null

    override fun getLayoutId(): Int = R.layout.ul_activity_find_pwd

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        initTitle()
        setupWebView()
    }

    /**
     * Back first steps through the WebView history; only when there is nothing to go back to does
     * it close the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebView>(R.id.webView)?.canGoBack() == true) {
                findViewById<WebView>(R.id.webView)?.goBack()
                return true
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        resumeListener?.onResume()
    }

    private fun initTitle() {
        // A missing extra leaves pageUrl null, which is what gets loaded later.
        pageUrl = intent.getStringExtra("url") // 页面url
        pageTitle = intent.getStringExtra("title") // 页面title
        // Both null and "" fall back to the default title.
        if(TextUtils.isEmpty(pageTitle)){
            pageTitle = "找回密码"
        }

        findViewById<JDTitleBar>(R.id.jdTitleBar).setTitleText(pageTitle)
        findViewById<JDTitleBar>(R.id.jdTitleBar).setTitleLeftClickListener {
            finish()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupStatusBar() {
        StatusBarUtil.g(thisActivity, 0, null)
        StatusBarUtil.d(thisActivity)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings?.let {
            // The marker is appended directly, with no separator, to the default user agent so the
            // page can recognise this client.
            webSettings.userAgentString = webSettings.userAgentString + "JDYunXiu"//在ua后面加入云修信息
        }
        webSettings?.javaScriptEnabled = true
        // The client always returns true, so the WebView never follows a link on its own and every
        // navigation goes through routeUrl. Any exception from routing is caught and shown as a
        // toast, which keeps the page open.
        ShooterWebviewInstrumentation.setWebViewClient(findViewById(R.id.webView), object : ShooterWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    routeUrl(view, url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtil.showToastIfNotEmpty(this@FindPWDWebActivity, "load url 失败")
                }
                return true
            }
        })
        findViewById<WebView>(R.id.webView).loadUrl(pageUrl)
    }

    private fun routeUrl(view: WebView, loadUrl: String): Boolean {
        val uri = Uri.parse(loadUrl)
        if (uri != null) {
            val scheme = uri.scheme
            if ("/user/login.action" == uri.path) {
                // A missing returnurl becomes "", and loadReturnUrl reports that as a load
                // failure.
                loadReturnUrl(view, uri.getQueryParameter("returnurl")?:"")
            } else if ("jdlogin.safecheck.jdmobile" == scheme) { //安全校验回调
                handleSafeCheck(uri)
            } else {
                view.loadUrl(loadUrl)
            }
            return true
        }
        return false
    }

    /**
     * 安全校验完成，关联帐号或回到应用
     */
    private fun handleSafeCheck(uri: Uri) {
        uri.query?.let { query ->
            if (!TextUtils.isEmpty(query)) {
                // The marker is accepted either as a JSON fragment inside the raw query or as a
                // plain query parameter.
                if (query.contains("\"typelogin_in\":\"wjlogin\"")
                    || ("wjlogin" == uri.getQueryParameter("typelogin_in"))
                ) {
                    val status = uri.getQueryParameter("status")
                    val safeToken = uri.getQueryParameter("safe_token")

                    // Any status other than the exact string "true" does nothing, with no message.
                    if ("true" == status) {
                        val token = uri.getQueryParameter("token")
                        // token takes priority over safe_token. For example,
                        // "?typelogin_in=wjlogin&status=true&safe_token=s" has no token, so it
                        // calls backToApp("s").
                        if (!TextUtils.isEmpty(token)) {
                            bindAccount(token!!)
                        } else if (!TextUtils.isEmpty(safeToken)) {
                            backToApp(safeToken)
                        } else {
                            AppUtil.showToastIfNotEmpty(this, "关联帐号失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * 用token关联帐号登录
     */
    private fun bindAccount(token: String) {
        LoginHelper.getWJLoginHelper().bindAccountLogin(token, object :
            OnCommonCallback {
            override fun onError(errorResult: ErrorResult) {
                // A null error message falls back to a generic error text, so a toast is still
                // shown.
                val msg = errorResult.errorMsg ?: "矮油，程序出错了！"
                AppUtil.showToastIfNotEmpty(
                    this@FindPWDWebActivity,
                    msg
                )
            }

            override fun onSuccess() {
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFail(failResult: FailResult) {
                AppUtil.showToastIfNotEmpty(this@FindPWDWebActivity, failResult.message)
            }
        })
    }

    /**
     * 用safe_token从H5回到应用登录
     */
    private fun backToApp(token: String?) {
        LoginHelper.getWJLoginHelper().h5BackToApp(token, object :
            OnCommonCallback {
            override fun onSuccess() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFail(failResult: FailResult) {
                AppUtil.showToastIfNotEmpty(this@FindPWDWebActivity, failResult.message)
            }

            override fun onError(errorResult: ErrorResult) {
                val msg = errorResult.errorMsg ?: "矮油，程序出错了！"
                AppUtil.showToastIfNotEmpty(
                    this@FindPWDWebActivity,
                    msg
                )
            }
        })
    }

    private fun loadReturnUrl(view: WebView, returnUrl: String) {
        // An empty returnUrl only shows a toast, and the WebView stays on the current page.
        if (TextUtils.isEmpty(returnUrl)) {
            AppUtil.showToastIfNotEmpty(this, "load url 失败")
        } else if (returnUrl.contains("regist.openApp.jdMobile://communication")) {
            finish()
            resumeListener = null
        } else {
            view.loadUrl(returnUrl)
        }
    }

    /**
     * onResume forwards to this listener on every resume, but only while one is set.
     */
    interface ResumeListener {
        fun onResume()
    }

}
