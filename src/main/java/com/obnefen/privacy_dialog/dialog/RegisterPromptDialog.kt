package com.obnefen.privacy_dialog.dialog

import android.text.Html
import android.widget.TextView
import com.obnefen.privacy_dialog.HyperLinksUtil
import com.obnefen.privacy_dialog.R
import com.obnefen.privacy_dialog.bean.PrivacyDialogCallBack
import com.obnefen.privacy_dialog.bean.RegisterPrivacyPromptParam

/**
 * The registration agreements' prompt: the agreements' text and a tip, their names as links, and
 * agree / disagree.
 */
class RegisterPromptDialog : CommonDialogFragment() {
    private var callBack: PrivacyDialogCallBack? = null

    override fun getLayoutId(): Int = R.layout.layout_register_prompt

    fun setCallBack(callBack: PrivacyDialogCallBack?) {
        this.callBack = callBack
    }

    override fun initView() {
        val rootView = rootLayout ?: return
        val param: RegisterPrivacyPromptParam = arguments?.getParcelable("param_register_prompt") ?: return
        val tvContent = rootView.findViewById<TextView>(R.id.tvRegisterContent)
        if (param.maxHeight > 0) {
            tvContent.maxHeight = param.maxHeight
        }
        HyperLinksUtil.setLinkText(tvContent, Html.fromHtml(param.content ?: "", Html.FROM_HTML_MODE_LEGACY),
            param.linkList, param.linkColor, 0) { callBack?.onLinkClick(it) }
        HyperLinksUtil.setLinkText(rootView.findViewById(R.id.tvRegisterTip), param.tip, param.linkList,
            param.linkColor, 0) { callBack?.onLinkClick(it) }
        rootView.findViewById<TextView>(R.id.tvDisAgree).setOnClickListener {
            dismiss()
            callBack?.onDisagreeClick()
        }
        rootView.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            dismiss()
            callBack?.onAgreeClick()
        }
    }
}
