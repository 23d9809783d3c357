/*
 * Builds the parameter maps that Net sends with requests: baseParamsListener gives Net
 * getCommonParams as its params and getParams as its body params. Both maps are built fresh on
 * each call from stored and build values, so a changed token or network type shows up in the next
 * request. LinkedHashMap keeps the keys in insertion order.
 */
package com.taltelio.legend.business.retrofit

import android.os.Build

import com.taltelio.legend.business.util.OnlineConfigUtil
import com.taltelio.legend.business.util.PackageInfoUtil
import com.taltelio.legend.business.util.SpUtil

import com.taltelio.legend.libraries.net.Net
import java.util.LinkedHashMap

object NetParamConfig {
    /** The same object, under the name its Java callers use. */
    @JvmField
    val instance = this

    /** What Net.init takes: the common params go out as cookies, getParams() signed with each request. */
    @JvmField
    val baseParamsListener = object : Net.BaseParamsMapListener {
        override fun getParams(): LinkedHashMap<String, Any> = getCommonParams()

        override fun getBodyParams(): LinkedHashMap<String, Any> = NetParamConfig.getParams()
    }

    fun getParams(): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        // A missing device id falls back to "debug", and a missing token or network type falls
        // back to an empty string, so no value in the map is null.
        params["deviceId"] = SpUtil.getDeviceId() ?: "debug"
        params["sys"] = Build.VERSION.SDK_INT
        params["sid"] = SpUtil.getSid().toString()
        params["refer"] = 1
        params["ver"] = PackageInfoUtil.getVersionName()
        params["token"] = SpUtil.getToken() ?: ""
        params["phoneBrand"] = Build.MODEL
        params["networkType"] = SpUtil.getNetworkType() ?: ""
        return params
    }

    @JvmStatic
    fun getCommonParams(): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["channel"] = "android"
        params["ver"] = PackageInfoUtil.getVersionName()
        // This predicate trims leading and trailing chars at or below space, control chars
        // included, while getParams sends Build.MODEL untrimmed.
        params["phoneBrand"] = Build.MODEL.trim {
            it <= ' '
        }
        params["devicedId"] = SpUtil.getDeviceId() ?: "debug"
        return params
    }

    fun getOnlineConfig(): String {
        return OnlineConfigUtil.getTestHost()
    }
}
