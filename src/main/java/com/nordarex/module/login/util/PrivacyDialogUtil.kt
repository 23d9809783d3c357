/*
 * Builds the agreement sentences shown under the login and register forms and turns each bracketed
 * agreement title into a tappable link. Each dealXxxProtocol method fills a list of HyperLinks
 * (label, address, empty string) and hands it, together with the full sentence and a highlight
 * colour, to HyperLinksUtil.setHyperLinks. The callback passes the tapped HyperLinks to openLink,
 * which opens its address in an in-app web page. Agreement addresses are built by joining
 * getBaseUrl, getEnvironment and a file path.
 */
package com.nordarex.module.login.util

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltelio.legend.business.util.ActivityJumpUtil
import com.obnefen.privacy_dialog.HyperLinksUtil
import com.obnefen.privacy_dialog.bean.HyperLinks

class PrivacyDialogUtil {
    companion object {
        //处理登陆页协议
        fun dealLoginProtocol(
                activity: AppCompatActivity,
                textView: TextView) {
            val linkList = ArrayList<HyperLinks>()
            // The label repeats the bracketed title exactly as it appears in the sentence passed
            // below.
            linkList.add(HyperLinks("《示例车服隐私协议》", getPrivacyUrl(), ""))

            HyperLinksUtil.setHyperLinks(
                textView,
                "登录即代表您已同意" + " 《示例车服隐私协议》",
                linkList, false, Color.parseColor("#F2270C")
            ) { openLink(activity,it) }
        }

        //处理注册页协议
        fun dealRegisterProtocol(
                activity: AppCompatActivity,
                textView: TextView) {

            val linkList = ArrayList<HyperLinks>()
            // This address is fixed here, so unlike the other two it does not follow getBaseUrl or
            // getEnvironment.
            linkList.add(
                HyperLinks(
                    "《示例企业用户注册协议》",
                    "https://in.m.mall.example/help/app/register_info.html", ""
                )
            )
            linkList.add(HyperLinks("《示例车服用户注册协议》", getRegisterUrl(), ""))
            linkList.add(HyperLinks("《示例车服隐私政策》", getPrivacyUrl(), ""))

            HyperLinksUtil.setHyperLinks(
                textView,
                "我已阅读并同意《示例企业用户注册协议》、《示例车服用户注册协议》和《示例车服隐私政策》",
                linkList, false, Color.parseColor("#F2270C")
            ) { openLink(activity,it) }
        }
        //隐私协议地址
        fun getPrivacyUrl() = getBaseUrl() + getEnvironment()+ "/agreement/privacy.html"
        //注册协议地址
        fun getRegisterUrl() = getBaseUrl() + getEnvironment() + "/agreement/register.html"
        //链接地址不为空时跳转H5页面，标题去掉书名号
        fun openLink(activity:AppCompatActivity,linkInfo: HyperLinks) {
            linkInfo.let {
                // A null url skips the jump entirely; inside run, this is the url string. A label
                // "《示例车服隐私政策》" becomes the page title "示例车服隐私政策", and a null label passes a null
                // title.
                it.url?.run {
                    ActivityJumpUtil.instance.jumpToWebPage(
                        activity,this,
                        it.label?.replace("《","")?.replace("》",""), false,-1
                    )
                }
            }

        }
        fun getBaseUrl(): String {
            return "https://static.carservice.example/public-resource/legend/"
        }
        /***
         * prod 正式
         * */
        fun getEnvironment(): String {
            return "prod"
        }
    }
}
