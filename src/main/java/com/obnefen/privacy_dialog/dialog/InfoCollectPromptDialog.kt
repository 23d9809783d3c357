/*
 * Shows a prompt dialog built from an InfoCollectPromptParam stored in the fragment arguments
 * under "param_info_collect". It fills a title, a header and footer with clickable links, and two
 * description rows with icon, title and subtitle. Link taps go to the callback's onLinkClick, and
 * the two buttons dismiss the dialog before reporting disagree or agree. The callback is read only
 * when a click happens, so setCallBack may be called any time before then; with no callback set,
 * clicks still dismiss but report nothing.
 */
package com.obnefen.privacy_dialog.dialog

import android.widget.ImageView
import android.widget.TextView
import com.obnefen.privacy_dialog.HyperLinksUtil
import com.obnefen.privacy_dialog.R
import com.obnefen.privacy_dialog.bean.InfoCollectPromptParam
import com.obnefen.privacy_dialog.bean.PrivacyDialogCallBack

class InfoCollectPromptDialog : CommonDialogFragment() {
    private var callBack: PrivacyDialogCallBack? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_info_collect_prompt
    }

    fun setCallBack(callBack: PrivacyDialogCallBack?) {
        this.callBack = callBack
    }

    override fun initView() {
        // If rootLayout is null, returns at once, so no views are bound and no listeners are set.
        val rootView = rootLayout ?: return
        val tvTitle = rootView.findViewById<TextView>(R.id.tvPromptTitle)
        val tvHeader = rootView.findViewById<TextView>(R.id.tvPromptHeader)
        val ivDescA = rootView.findViewById<ImageView>(R.id.ivDescAIcon)
        val tvDescATitle = rootView.findViewById<TextView>(R.id.tvDescATitle)
        val tvDescASubtitle = rootView.findViewById<TextView>(R.id.tvDescASubTitle)
        val ivDescB = rootView.findViewById<ImageView>(R.id.ivDescBIcon)
        val tvDescBTitle = rootView.findViewById<TextView>(R.id.tvDescBTitle)
        val tvDescBSubtitle = rootView.findViewById<TextView>(R.id.tvDescBSubTitle)
        val tvFooter = rootView.findViewById<TextView>(R.id.tvPromptFooter)
        val tvCancel = rootView.findViewById<TextView>(R.id.tvDisAgree)
        val tvConfirm = rootView.findViewById<TextView>(R.id.tvAgree)
        val param: InfoCollectPromptParam? = arguments?.getParcelable("param_info_collect")
        // With no param, the views keep their layout defaults and no click listeners are attached,
        // so neither button dismisses the dialog.
        if (param == null) return
        tvTitle.setText(param.promptTitle)
        // Header and footer share one link list, color and style, so a link in either text reports
        // to the same callback.
        HyperLinksUtil.setLinkText(
            tvHeader,
            param.promptHeader,
            param.linkList,
            param.linkColor,
            param.linkStyle
        ) {
            callBack?.onLinkClick(it)
        }
        HyperLinksUtil.setLinkText(
            tvFooter,
            param.promptFooter,
            param.linkList,
            param.linkColor,
            param.linkStyle
        ) {
            callBack?.onLinkClick(it)
        }
        param.descA?.let {
            // An iconRes of 0 is not a resource id, so the layout's own image is kept.
            if (it.iconRes != 0) {
                ivDescA.setImageResource(it.iconRes)
            }
            tvDescATitle.setText(it.title)
            tvDescASubtitle.setText(it.subTitle)
        }
        param.descB?.let {
            if (it.iconRes != 0) {
                ivDescB.setImageResource(it.iconRes)
            }
            tvDescBTitle.setText(it.title)
            tvDescBSubtitle.setText(it.subTitle)
        }
        tvCancel.setOnClickListener {
            // Dismisses first, so the callback runs while the dialog is already closing.
            dismiss()
            callBack?.onDisagreeClick()
        }
        tvConfirm.setOnClickListener {
            dismiss()
            callBack?.onAgreeClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
