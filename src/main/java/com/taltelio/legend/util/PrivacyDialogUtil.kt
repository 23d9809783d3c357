/*
 * Builds the app's consent dialogs and a login-screen privacy link, all pointing at agreement
 * pages whose URLs come from one base URL plus an environment segment. getBaseUrl and
 * getEnvironment feed getPrivacyUrl and getRegisterUrl, which getAgreementLinks and
 * dealLoginProtocol wrap as HyperLinks. Each dialog method packs a builder-made parameter object
 * into a Bundle, shows it through CommonDialogFragment, and routes agree and disagree taps to the
 * caller's lambdas. Every link tap ends in openAgreementPage, which launches PrivacyWebActivity
 * for that link's URL.
 */
package com.taltelio.legend.util

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.kernal.smartvision.R
import com.taltelio.legend.common.util.SystemUtil
import com.obnefen.privacy_dialog.HyperLinksUtil
import com.obnefen.privacy_dialog.activity.PrivacyWebActivity
import com.obnefen.privacy_dialog.bean.HyperLinks
import com.obnefen.privacy_dialog.bean.InfoCollectDescBean
import com.obnefen.privacy_dialog.bean.InfoCollectPromptParam
import com.obnefen.privacy_dialog.bean.PrivacyDialogCallBack
import com.obnefen.privacy_dialog.bean.RegisterPrivacyPromptParam
import com.obnefen.privacy_dialog.dialog.CommonDialogFragment
import com.obnefen.privacy_dialog.dialog.InfoCollectPromptDialog
import com.obnefen.privacy_dialog.dialog.RegisterPromptDialog

import java.util.ArrayList

class PrivacyDialogUtil {
    companion object {

        /**
         * Environment path segment of the agreement URLs.
         */
        fun getEnvironment(): String {
            // Changing this value moves both agreement URLs, since getPrivacyUrl and
            // getRegisterUrl insert it between the base URL and the agreement path.
            return "prod"
        }

        fun getBaseUrl(): String {
            // The trailing slash matters because the environment segment is appended directly
            // after it.
            return "https://static.company.example/public-resource/legend/"
        }

        @JvmStatic
        fun getPrivacyUrl(): String {
            return getBaseUrl() + getEnvironment() + "/agreement/privacy.html"
        }

        @JvmStatic
        fun getRegisterUrl(): String {
            return getBaseUrl() + getEnvironment() + "/agreement/register.html"
        }

        /**
         * Returns a new list on each call, with the registration agreement first and the privacy
         * policy second; the labels keep their book-title brackets, which openAgreementPage strips
         * for the page title.
         */
        fun getAgreementLinks(): ArrayList<HyperLinks> {
            val confidentialLinksList = arrayListOf<HyperLinks>()
            confidentialLinksList.add(
                HyperLinks(
                    "《星河车服用户注册协议》", getRegisterUrl(), "")
            )
            confidentialLinksList.add(
                HyperLinks(
                    "《星河车服隐私政策》", getPrivacyUrl(), "")
            )
            return confidentialLinksList
        }

        @JvmStatic
        fun showPrivacyDialog(
            context: AppCompatActivity, clickDisAgreeBtn: () -> Unit, clickAgreeBtn: () -> Unit
        ) {
            val appName = "感谢下载星河车服！"

            // Collects the information-collection dialog's parameters: title, body text, closing
            // tip, two illustrated descriptions and the agreement links the dialog shows as
            // tappable text.
            val dialogParam = InfoCollectPromptParam.Builder().apply {
                setTitle(appName)

                setContent("请您了解，星河车服是面向企业用户的智能门店管理系统，不支持个人用户使用，您需要注册成为星河车服用户后方可使用本软件。同时，请您充分了解在使用本软件过程中，我们可能收集、使用或共享您个人信息的情形，希望您着重关注：")

                setBottomTip("关于您注册以及个人信息的相关问题请详见《星河车服用户注册协议》《星河车服隐私政策》全文，请您认真阅读并充分理解。如您同意我们的协议政策内容，请点击同意并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。")


                setFirstDesc(InfoCollectDescBean("为您更好管理门店", "为了便捷地管理门店，我们可能会收集或使用您的车辆、工单记录、会员等信息，用于您日常的门店经营管理。", R.mipmap.icon_store))
                setSecondDesc(InfoCollectDescBean("帮您顺利完成订单", "为了完成您订单的支付、配送和售后 ，我们可能会收集使用您的购买记录、浏览记录、订单信息，相关必要信息可能需要共享给平台内店铺、支付、物流等第三方合作方。", R.mipmap.icon_order))

                setHyperLinks(getAgreementLinks())
            }.build()

            // The Bundle key pairs the parameter with InfoCollectPromptDialog; if newInstance
            // returns null, nothing is shown and neither lambda is ever called.
            val dialog = CommonDialogFragment.newInstance(InfoCollectPromptDialog::class.java, Bundle().apply {
                putParcelable("param_info_collect", dialogParam)
            })

            dialog?.apply {
                show(context.getSupportFragmentManager(), InfoCollectPromptDialog::class.java.name)
                // The callback is attached after show is requested; link taps open the agreement
                // page in-app, while agree and disagree only forward to the caller's lambdas,
                // leaving what happens next to the caller.
                setCallBack(object : PrivacyDialogCallBack {
                    override fun onLinkClick(hyperLinks: HyperLinks) {
                        openAgreementPage(context, hyperLinks)
                    }

                    override fun onAgreeClick() {
                        clickAgreeBtn.invoke()
                    }

                    override fun onDisagreeClick() {
                        clickDisAgreeBtn.invoke()
                    }
                })
            }
        }

        fun showRegisterAndPrivacyDialog(
            context: AppCompatActivity, clickDisAgreeBtn: () -> Unit, clickAgreeBtn: () -> Unit
        ) {

            // Same flow as showPrivacyDialog but for the registration prompt: the body is HTML
            // markup, the links are drawn in red, and the dialog height is capped at 430 dp
            // converted to pixels for this device.
            val dialogParam = RegisterPrivacyPromptParam.Builder().apply {
                setContent("<p>在您注册成为星河车服用户的过程中，您需要完成我们的注册流程并通过点击同意的形式在线签署以下协议，<b><u>请您务必在仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制）：</u></b></p>\n" + "<p>《星河车服用户注册协议》</p>\n" + "<p>《星河车服隐私政策》</p>\n" + "<p><b>【请您注意】<u>如果您不同意上述协议或其中任何条款约定，请您停止注册。您停止注册后将无法享受我们的产品或服务。如您按照注册流程提示填写信息、阅读并点击同意上述协议且完成全部注册流程后，即表示您已充分阅读、理解并接受协议的全部内容；并表明您也同意星河车服可以依据以上的隐私政策内容来处理您的个人信息。</u></b>如您对以上协议内容有任何疑问，您可随时与星河客服联系。<p>")

                setTip("星河车服是面向企业用户的系统，不支持个人用户使用。请您仔细阅读《星河车服用户注册协议》与《星河车服隐私政策》，并确认是否同意注册。")

                setHyperLinks(getAgreementLinks())
                setLinkColor(Color.parseColor("#E1251B"))
                setMaxHeight(SystemUtil.dpToPx(context, 430f))
            }.build()

            // Uses its own Bundle key, separate from the info-collect key, paired with
            // RegisterPromptDialog.
            val dialog = CommonDialogFragment.newInstance(RegisterPromptDialog::class.java, Bundle().apply {
                putParcelable("param_register_prompt", dialogParam)
            })

            dialog?.apply {
                show(context.getSupportFragmentManager(), RegisterPromptDialog::class.java.name)
                setCallBack(object : PrivacyDialogCallBack {
                    override fun onLinkClick(hyperLinks: HyperLinks) {
                        openAgreementPage(context, hyperLinks)
                    }

                    override fun onAgreeClick() {
                        clickAgreeBtn.invoke()
                    }

                    override fun onDisagreeClick() {
                        clickDisAgreeBtn.invoke()
                    }
                })
            }
        }

        @JvmStatic
        fun dealLoginProtocol(activity: AppCompatActivity, textView: TextView) {
            // Only the privacy policy is linked here, and its label has no brackets, so it matches
            // the plain wording at the end of the sentence below.
            val links = arrayListOf<HyperLinks>()
            links.add(
                HyperLinks(
                    "星河车服隐私政策", getPrivacyUrl(), "")
            )

            // The link label is a substring of the displayed sentence; the false flag and red
            // colour are passed through as given, and taps reuse openAgreementPage.
            HyperLinksUtil.setHyperLinks(
                textView,
                "登录即代表您已同意 星河车服隐私政策", links, false, Color.parseColor("#E1251B")
            ) { hyperLinksKt ->
                openAgreementPage(activity, hyperLinksKt)
            }
        }

        /**
         * Opens an agreement in PrivacyWebActivity, passing title, URL and two display flags as
         * intent extras under string keys.
         */
        fun openAgreementPage(activity: AppCompatActivity, linkInfo: HyperLinks) {
            val intent = Intent(activity, PrivacyWebActivity::class.java)
            val bundle = Bundle()
            // Page title is the link title without the book-title brackets
            bundle.putString("title", linkInfo.label?.replace("《", "")?.replace("》", ""))
            bundle.putString("url", linkInfo.url)
            // Sharing is turned off and the more button hidden for agreement pages.
            bundle.putBoolean("isIgnoreShare", true)
            bundle.putBoolean("isShowMoreBtn", false)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }
}
