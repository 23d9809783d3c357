/*
 * Shows a page in an X5 WebView with signing query parameters appended and reports load progress
 * and load events to the host through WebViewActionListener. load is the public entry and passes
 * needChangeTitle as true. loadUrl keeps the view in webView, starts the load, then sets page
 * settings, the script interface, a client that intercepts special link schemes and a chrome
 * client that forwards progress.
 */
package com.taltelio.legend.business.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebViewClient
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebviewInstrumentation
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.retrofit.NetParamConfig
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.libraries.net.Net

/**
 * web 加载页面
 */

class WebViewUtil(private val activity: BaseActivity<*,*>?, private val listener: WebViewActionListener?) {

    /**
     * Only an exact scale value of "1" in the url enables zoom.
     */
    private val scaleFlag = "1"  //url参数scale为此值时支持缩放


    private var webView: WebView? = null

    /**
     * 注册给页面Javascript的接口对象
     */
    inner class JavaScriptInterface {

    }

    /**
     * onProgress gets the chrome client's progress from 0 to 100; onLoadChanged is called when a
     * load starts and again when a page finishes.
     */
    interface WebViewActionListener {
        fun onProgress(progress: Int)

        fun onLoadChanged()
    }

    /**
     * 全局链接追加签名信息
     *
     * @param url 请求地址
     */
    private fun appendSignedParams(url: String): String {
        val token = SpUtil.getToken()
        val clientId = Net.mApiAppSecret
        val queryStr = AppUtil.buildSignedQuery(token, clientId, NetParamConfig.getParams())

        // The query is joined with "?" or "&" depending on whether the url already has a query:
        // "/p" becomes "/p?" plus the query, "/p?a=1" becomes "/p?a=1&" plus the query.
        return url + if (url.contains("?")) "&" + queryStr else "?" + queryStr
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl( wv: WebView?, url: String,
                         needChangeTitle: Boolean) {
        var finUrl = url
        // An empty url falls back to a fixed default address, used both for loading and for the
        // scale check.
        if (TextUtils.isEmpty(finUrl)) {
            finUrl = "https://www.portal.example"
        }

        listener?.onLoadChanged()
        activity?.let { android.webkit.WebView(it).settings.javaScriptEnabled = true }

        webView = wv
        webView?.loadUrl(appendSignedParams(finUrl))
        webView?.settings?.javaScriptEnabled = true

        // 不阻塞网络图片，并自动加载图片
        webView?.settings?.blockNetworkImage = false
        webView?.settings?.loadsImagesAutomatically = true

        // 开启DOM storage API 功能
        webView?.settings?.domStorageEnabled = true

        //支持viewport
        webView?.settings?.useWideViewPort = true

        //根据webkit版本控制http和https混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }


        // The scale value is read from finUrl as passed in, before the signing parameters were
        // appended.
        val params = AppUtil.parseUrlParams(finUrl, "&")
        if (scaleFlag == params["scale"]) {
            //是否缩放
            //支持缩放
            webView?.settings?.setSupportZoom(true)
            //设置内置的缩放控件
            webView?.settings?.builtInZoomControls = true
            // 隐藏原生的缩放控件
            webView?.settings?.displayZoomControls = false
        }

        webView?.addJavascriptInterface(JavaScriptInterface(), "TaltelioLegend")

        // 滚动条覆盖在内容内部
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.requestFocus()

        webView?.let {
            // The client is installed through ShooterX5WebviewInstrumentation rather than set on
            // the view directly.
            ShooterX5WebviewInstrumentation.setWebViewClient(it, object : ShooterX5WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    val curUrl = view!!.title
                    if (!needChangeTitle && !TextUtils.isEmpty(curUrl)) {
                        if (!curUrl!!.contains("/") && curUrl.contains("http")) {
                        }
                    }

                    // Together with the call before loading, the host sees one onLoadChanged as a
                    // load starts and one per finished page.
                    listener?.onLoadChanged()
                }

                // Returning true keeps the WebView from loading the url itself: tel: links and the
                // payment scheme are taken here, the payment link going to the system as an
                // ACTION_VIEW intent with a toast if no app can handle it; every other url returns
                // false and loads in place.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    when {
                        url!!.startsWith("tel:") -> {
                        }
                        url.startsWith("weixin://wap/pay?") -> try {
                            // 微信支付处理
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(url)
                            activity?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            ToastUtil.showToast(activity,"请安装微信最新版！")
                        }

                        else -> return false
                    }
                    return true
                }

            })
        }


        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgress(newProgress)
            }
        }
    }

    /**
     * 加载页面
     *
     * @param webView  WebView
     * @param url 请求地址
     */
    fun load(webView: WebView, url: String) {
        // Always asks for title changes.
        loadUrl(webView, url, true)
    }

}
