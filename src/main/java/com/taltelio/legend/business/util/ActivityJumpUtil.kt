/*
 * Opens app screens through ARouter by route path, copying a caller's Bundle into the route where
 * one is given. Most methods build the route, navigate from the given activity, then call
 * overridePendingTransition(0, 0) so the switch has no animation. jumpToWebPage skips that and
 * sets its extras one by one, and two methods hand off to RouterUtil instead. Methods taking a
 * requestCode start the screen for a result, so the outcome reaches the caller's onActivityResult
 * under that code.
 */
package com.taltelio.legend.business.util

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.taltelio.legend.common.util.RouterUtil

object ActivityJumpUtil {
    /** The same object, under the name its other callers use. */
    @JvmField
    val instance = this


    /**
     * 登录页
     * @param activity activity
     */
    fun jumpToLogin(activity: Activity, bundle: Bundle) {
        // Same route as jumpToLoginForResult, but this one copies the bundle's extras and never
        // asks for a result.
        val rePath = ARouter.getInstance().build("/login/LoginActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        // Runs right after navigation so it applies to the transition just started; 0 for both the
        // enter and exit animation means no animation.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * app端登录
     */
    fun jumpToAppLogin(activity: Activity) {
        val rePath = ARouter.getInstance().build("/app/LoginActivity")
        // No bundle is passed, so the app login screen opens with no extras from the caller.
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    /**
     *扫码登录
     */
    fun jumpToScanCodeLogin(activity: Activity, bundle: Bundle) {
        val rePath = ARouter.getInstance().build("/login/ScanCodeLoginActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 登录页
     * @param activity activity
     */
    fun jumpToLoginForResult(activity: Activity, requestCode: Int) {
        val rePath = ARouter.getInstance().build("/login/LoginActivity")
        // Any other value, for example 100, calls navigation(activity, 100), and the result comes
        // back under code 100.
        when (requestCode) {
            // -1 表示不需要返回结果
            -1 -> rePath.navigation(activity)
            else -> rePath.navigation(activity, requestCode)
        }
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 认证页
     */
    fun jumpToAuthenticate(activity: Activity, bundle: Bundle) {
        val rePath = ARouter.getInstance().build("/login/LegendAuthenticateActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 审核结果
     */
    fun jumpToAuditResult(activity: Activity, bundle: Bundle) {
        val rePath = ARouter.getInstance().build("/login/AuditResultActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 上传页
     */
    fun jumpToUpload(activity: Activity, bundle: Bundle) {
        val rePath = ARouter.getInstance().build("/app/UploadActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 找回密码
     */
    fun jumpToFindPassword(activity: Activity, bundle: Bundle, requestCode: Int) {
        val rePath = ARouter.getInstance().build("/login/FindPWDWebActivity")
        rePath.with(bundle)
        // Always started for a result, so the caller must handle requestCode in onActivityResult.
        rePath.navigation(activity, requestCode)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 网页
     */
    fun jumpToWebPage(
            activity: Activity,
            webUrl: String,
            title: String?,
            showCloseButton: Boolean,
            requestCode: Int
    ) {
        val rePath = ARouter.getInstance().build("/app/WebPageActivity")
        rePath.withString("webUrl", webUrl)
        // title may be null and is passed on as it is.
        rePath.withString("title", title)
        rePath.withBoolean("webview_closebtn", showCloseButton)
        // There is no overridePendingTransition here, so the web page opens with the default
        // animation.
        rePath.navigation(activity, requestCode)
    }

    /**
     *   注册
     */
    fun jumpToRegister(activity: Activity, bundle: Bundle) {
        val rePath = ARouter.getInstance().build("/login/RegisterActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    fun jumpToNoWorkTime(activity: Activity, bundle: Bundle, requestCode: Int) {
        // The route, bundle and requestCode go to RouterUtil, and this method adds no
        // overridePendingTransition of its own.
        RouterUtil.navigateForResult(activity, bundle, "/app/NoWorkTimeActivity", requestCode)
    }

    fun jumpToNoWorkNetwork(activity: Activity, bundle: Bundle, requestCode: Int) {
        RouterUtil.navigateForResult(activity, bundle, "/app/NoWorkNetworkActivity", requestCode)
    }

    fun jumpToNotCertified(activity: Activity, bundle: Bundle){
        val rePath = ARouter.getInstance().build("/login/NotCertifiedActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    fun jumpToInspectionUser(activity: Activity, bundle: Bundle){
        val rePath = ARouter.getInstance().build("/app/InspectionUserActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }

    fun jumpToMain(activity: Activity, bundle: Bundle){
        // Navigation only starts MainActivity; the calling activity is not finished here, so the
        // caller decides whether to close itself.
        val rePath = ARouter.getInstance().build("/app/MainActivity")
        rePath.with(bundle)
        rePath.navigation(activity)
        activity.overridePendingTransition(0, 0)
    }
}
