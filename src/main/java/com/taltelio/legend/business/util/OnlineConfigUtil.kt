/*
 * Reads remote parameters and switches from a mobile config singleton under one namespace.
 * getOnlineParam uses a fixed config name, while getConfig2 lets the caller choose one. The
 * remaining methods build on these two readers and turn their strings into booleans, a host, or a
 * prefix match.
 */
package com.taltelio.legend.business.util

import android.text.TextUtils
import com.google.gson.Gson
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig
import com.taltelio.legend.common.manager.SharedPreferencesManager

object OnlineConfigUtil {

    private val onlineSpaceName = "app-online-param-space"
    private val configName = "app-online-params"
    @JvmField
    var gson = Gson()

    @JvmStatic
    fun getOnlineParam(key: String?): String =
            JDMobileConfig.getInstance().getConfig(onlineSpaceName, configName, key)


    @JvmStatic
    fun getConfig2(key: String?, switchKey: String?): String =
            JDMobileConfig.getInstance().getConfig(onlineSpaceName, key, switchKey)


    @JvmStatic
    fun isEncryptionEnabled(): Boolean {

        // A username found in the comma-separated white list turns encryption off before the
        // switch is read.
        val whiteList: String = getConfig2("NetworkConfig", "userWhiteList")

        if (whiteList.split(",").filter { it.isNotEmpty() }.contains(SpUtil.getUsername())) {
            return false
        }

        var switch = false
        try {
            // toBoolean is true only for "true" in any letter case, so any other value leaves
            // encryption off.
            switch = getConfig2("NetworkConfig", "encryptTransmission").toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return switch
    }

    @JvmStatic
    fun getTestHost(): String {
        var testConfigHost = getOnlineParam("android_taltelio_host_2")
        if (TextUtils.isEmpty(testConfigHost))
            testConfigHost = "https://app.service.example"
        // The chosen host, including the default, is stored under "test_config_host" on each call.
        SharedPreferencesManager.putString("test_config_host", testConfigHost)
        return testConfigHost
    }

    @JvmStatic
    fun isOldLoginSwitchOn(): Boolean {
        // Returns true only for "true" in any letter case. The fallback of true applies only when
        // an exception is thrown.
        try {
            return getOnlineParam("yunxiu_switch_old_login").toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    @JvmStatic
    fun isInApiWhiteList(url: String): Boolean {
        val listStr = getConfig2("NetworkConfig", "apiWhiteList")
        // The parameter is parsed as a JSON list of prefixes, and the URL matches if it starts
        // with any of them.
        val list = gson.fromJson<List<String>>(listStr, List::class.java).filter { url.startsWith(it) }
        return list.isNotEmpty()
    }
}
