package com.nordarex.module.login.util

import com.weltetia.jdsdk.JdSdk
import jd.wjlogin_sdk.common.AccountInfo
import jd.wjlogin_sdk.common.WJLoginHelper

/**
 * The app's one login SDK helper, made on first use with the app's name and version (which also
 * hands the SDK its context); logout drops the SDK's login, its ticket and session keys.
 */
object LoginHelper {
    private var wjLoginHelper: WJLoginHelper? = null

    @JvmStatic
    @Synchronized
    fun getWJLoginHelper(): WJLoginHelper {
        return wjLoginHelper ?: JdSdk.getInstance().applicationContext.let { context ->
            WJLoginHelper(context, AccountInfo().apply {
                appName = context.applicationInfo.loadLabel(context.packageManager).toString()
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            })
        }.also { wjLoginHelper = it }
    }

    @JvmStatic
    fun getInstance(): WJLoginHelper = getWJLoginHelper()

    @JvmStatic
    fun logout() {
        getWJLoginHelper().logout()
    }
}
