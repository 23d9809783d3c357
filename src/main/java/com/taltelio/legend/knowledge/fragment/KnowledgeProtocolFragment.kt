/*
 * Shows the protocol page in a WebView and reports load progress on a progress bar. The fragment
 * passes itself to WebViewUtil as the action listener, so WebViewUtil's progress callbacks drive
 * onProgress. Once loading completes, it waits for a LiveDataBus signal that the page was scrolled
 * to the bottom. It then hides the gradient overlay and announces over RxBus that the button may
 * be shown.
 */
package com.taltelio.legend.knowledge.fragment

import androidx.lifecycle.Observer

import com.tencent.smtt.sdk.WebView
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.event.WebViewEvent
import com.taltelio.legend.business.retrofit.NetParamConfig
import com.taltelio.legend.business.util.WebViewUtil
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.knowledge.R
import com.taltelio.legend.libraries.abase.RxBus

import kotlinx.android.synthetic.main.knowledge_protocol_fragment.*

class KnowledgeProtocolFragment : BaseFragment<BasePresenter<*>, BaseViewModel>(), WebViewUtil.WebViewActionListener {
    var webViewUtil: WebViewUtil? = null

    override fun getLayoutId() = R.layout.knowledge_protocol_fragment

    override fun afterViews() {
        super.afterViews()
        progressBar.setVisible(true)
        webViewUtil = WebViewUtil(thisActivity as BaseActivity<*, *>, this)
        val webView = view?.findViewById<WebView>(R.id.webView) as WebView
        // The address joins the online config base URL to the fixed protocol page path and its
        // token query.
        webViewUtil?.load(webView, NetParamConfig.instance.getOnlineConfig() + "/legend/html/mobile/dist/protocol/index.html?token=000001741")
    }

    override fun onProgress(progress: Int) {
        // Returns early when the layout view is gone, so late progress callbacks touch no widget.
        if (progressBar == null) {
            return
        }

        if (progress == 100) {
            progressBar.setVisible(false)
            LiveDataBus.instance.getTypedLiveData("WebViewScrollBottom", Boolean::class.java)?.observe(this, Observer {
                if (it == true) {
                    gradientBg.setVisible(false)
                    RxBus.getInstance().post(WebViewEvent(WebViewEvent.ActionType.WebViewBtnVisible))
                }
            })

        } else {
            progressBar.setVisible(true)
            progressBar.setProgress(progress)
        }

    }

    override fun onLoadChanged() {

    }
}
